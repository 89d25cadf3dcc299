/*
 * A dialog with a single localized line of text, shown while a full-screen ad loads.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import localization.Localizer;

/**
 * The "loading ad" dialog shown while a full-screen ad loads; type 0 interstitial, 1 app open,
 * 2 rewarded.
 */
public final class AppOpenLoadingDialog extends Dialog {
    public final int type;

    public AppOpenLoadingDialog(Activity activity, int type) {
        super(activity);
        this.type = type;
        // Not cancelable, so the back key and outside touches leave it up; whoever shows it must
        // dismiss it.
        setCancelable(false);
        TextView message = new TextView(activity);
        message.setText(Localizer.getString("loading_ad"));
        setContentView(message);
    }
}
