/*
 * On click, opens the language picker from settings with isSplash set to false. The picker then
 * shows its back button, labels the done button "save" and handles back presses normally.
 */
package com.drasaza.imagegenerator.activity;

import android.content.Intent;
import android.view.View;

public final class OpenLanguagesClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public OpenLanguagesClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settings = this.activity;
        Intent intent = new Intent(settings, LanguagesActivity.class);
        intent.putExtra("isSplash", false);
        settings.startActivity(intent);
    }
}
