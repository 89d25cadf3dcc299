package com.drasaza.imagegenerator.activity;

import android.view.View;

/**
 * Click handler that sends the languages screen back, as the back key does.
 */
public final class LanguagesBackListener implements View.OnClickListener {
    public final LanguagesActivity activity;

    public LanguagesBackListener(LanguagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LanguagesActivity activity = this.activity;
        activity.onBackPressed();
    }
}
