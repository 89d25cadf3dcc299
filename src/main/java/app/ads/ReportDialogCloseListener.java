/*
 * Close button handler for the report form dialog: it logs a REPORT_FORM_DIALOG CLOSE event
 * through Analytics, updates a static field, then dismisses the dialog.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

public final class ReportDialogCloseListener implements View.OnClickListener {
    public final Analytics analytics;
    public final Dialog dialog;

    public ReportDialogCloseListener(Analytics analytics, Dialog dialog) {
        this.analytics = analytics;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Analytics analytics = this.analytics;
        // The event is logged before the dialog closes, so it is recorded whenever the button is
        // tapped.
        analytics.logEvent("REPORT_FORM_DIALOG", "CLOSE");
        android.support.v4.media.session.b_2.D0 = false;
        Dialog dialog = this.dialog;
        dialog.dismiss();
    }
}
