/*
 * Handles three kinds of settings tap, chosen by the action index: 0 shares a text with the app's
 * store link, 1 opens the store page to rate the app, and any other value opens the link in b_2.p
 * with a view intent. The activity's pendingRefresh and pendingUpdate flags guard the share and
 * rate branches while their startActivity calls run.
 */
package com.drasaza.imagegenerator.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.drasaza.imagegenerator.R;

import localization.Localizer;

public final class SettingsShareRateListener implements View.OnClickListener {
    public final int action;
    public final SettingsActivity activity;

    public SettingsShareRateListener(SettingsActivity act, int action) {
        this.action = action;
        this.activity = act;
    }

    @Override
    public final void onClick(View v) {
        SettingsActivity act = activity;

        switch (action) {
            case 0:
                // Share
                if (!act.pendingRefresh) {
                    act.pendingRefresh = true;
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT,
                            act.getString(R.string.share_text) +
                                    "\n https://play.google.com/store/apps/details?id=" + act.getPackageName() + " \n");
                    act.startActivity(shareIntent);
                    // startActivity returns once the launch is queued, so the flag is cleared
                    // right away and only blocks re-entry during the call itself.
                    act.pendingRefresh = false;
                }
                break;
            case 1:
                // Rate
                if (!act.pendingUpdate) {
                    act.pendingUpdate = true;
                    String packageName = act.getPackageName();
                    // The market scheme reaches an installed store app; with none, startActivity
                    // throws ActivityNotFoundException and the web page is opened instead.
                    try {
                        // Try opening Play Store app
                        act.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + packageName)));
                        act.pendingUpdate = false;
                    } catch (ActivityNotFoundException e) {
                        // Fallback to browser
                        act.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id="
                                        + packageName)));
                        act.pendingUpdate = false;
                    }
                }
                break;

            default:
                int i = SettingsActivity.DEFAULT_FLAG;

                try {
                    act.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(android.support.v4.media.session.b_2.p)));

                } catch (android.content.ActivityNotFoundException ex) {
                    // A device with no handler for the link gets a translated went_wrong toast
                    // instead of a crash.
                    Toast.makeText(act, Localizer.translate("went_wrong"),
                            Toast.LENGTH_SHORT).show();
                    return;

                }

                break;

        }
    }
}
