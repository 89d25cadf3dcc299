/*
 * Forwards a retry tap to loadLanguages on the stored LanguagesActivity; the listener keeps no
 * state of its own, so every tap reloads.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

/**
 * Retry button of the languages screen's no-network layout: loads the list again.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final LanguagesActivity activity;

    public RetryClickListener(LanguagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadLanguages();
    }
}
