/*
 * Close button of the report dialog. It logs the close event, sets b_2.E0 to false and dismisses
 * the dialog, in that order.
 */
package app.ads;

import android.app.Dialog;
import android.support.v4.media.session.b_2;
import android.view.View;

public final class ReportCloseListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Analytics tracker;

    public ReportCloseListener(Analytics tracker, Dialog dialog) {
        this.tracker = tracker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        tracker.logEvent("REPORT_DIALOG", "CLOSE");
        b_2.E0 = false;
        dialog.dismiss();
    }
}
