/*
 * Opens the web address held in a static field in any app that can view it. If no such app exists,
 * it shows a localized error toast.
 */
package com.drasaza.imagegenerator.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.media.session.b_2;
import android.view.View;
import android.widget.Toast;

import localization.Localizer;

public final class OpenUrlClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public OpenUrlClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Context context = activity;
        Intent webIntent;
        try {
            webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(b_2.r));
            context.startActivity(webIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, Localizer.getString("went_wrong"),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
