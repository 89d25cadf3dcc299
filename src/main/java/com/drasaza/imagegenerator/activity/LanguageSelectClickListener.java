/*
 * Handles clicks on the language screen, with the behavior fixed by the mode given at
 * construction. Mode 0 needs a network connection: it takes the language code of the adapter's
 * selected item, applies it as the default locale and to the application resources' configuration,
 * saves it to private preferences, and then opens onboarding or the main screen. The fromSplash
 * flag on the activity decides which screen opens. Every other mode only runs the activity's back
 * action.
 */
package com.drasaza.imagegenerator.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v4.media.session.b_2;
import android.view.View;
import android.widget.Toast;

import app.ui.adapters.StyleAdapter;
import com.drasaza.imagegenerator.models.LangModel;
import localization.Localizer;
import network.NetworkUtils;

import java.util.List;
import java.util.Locale;

public final class LanguageSelectClickListener implements View.OnClickListener {
    public final int mode;
    public final LanguagesActivity activity;

    public LanguageSelectClickListener(LanguagesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LanguagesActivity activity = this.activity;
        switch (mode) {
            case 0: {
                // When offline, nothing is changed, saved or opened; only a short toast appears.
                if (!NetworkUtils.isOnline(activity)) {
                    Toast.makeText(activity, Localizer.getString("no_internet_connection"),
                            Toast.LENGTH_SHORT).show();
                } else {
                    StyleAdapter adapter = activity.languageAdapter;
                    List items = adapter.items;
                    // Falls back to "en" when the adapter has no list or the selected entry is
                    // null. The chosen code is kept in this static field and is also written to
                    // the preferences below.
                    b_2.i0 = items != null && items.get(adapter.selectedPosition) != null
                            ? ((LangModel) items.get(adapter.selectedPosition)).getLanguageCode() : "en";
                    Context applicationContext = activity.getApplicationContext();
                    Locale locale = new Locale(b_2.i0);
                    Locale.setDefault(locale);
                    Resources resources = applicationContext.getResources();
                    Configuration configuration = resources.getConfiguration();
                    configuration.setLocale(locale);
                    // updateConfiguration changes the application resources in place, so resources
                    // read from this context afterwards resolve against the new locale.
                    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                    SharedPreferences.Editor editor = activity
                            .getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).edit();
                    editor.putString("language_code", b_2.i0);
                    // apply writes asynchronously, so the next screen can start before the
                    // preference reaches disk.
                    editor.apply();
                    if (activity.fromSplash) {
                        activity.startActivity(new Intent(activity, OnBoardingActivity.class));
                    } else {
                        activity.startActivity(new Intent(activity, MainActivity.class));
                    }
                }
                return;
            }
            default: {
                activity.onBackPressed();
                return;
            }
        }
    }
}
