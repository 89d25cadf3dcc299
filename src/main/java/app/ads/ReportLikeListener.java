/*
 * Like button of the report dialog. It logs the choice, sets b_2.E0 to false, thanks the user with
 * a short toast, dismisses the dialog and then reports a like through FeedbackSender.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.media.session.b_2;
import android.view.View;
import android.widget.Toast;

import callbacks.FeedbackSender;

public final class ReportLikeListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Activity activity;
    public final FeedbackSender feedback;
    public final Analytics tracker;

    public ReportLikeListener(Activity activity, Dialog dialog, FeedbackSender feedback, Analytics tracker) {
        this.tracker = tracker;
        this.activity = activity;
        this.dialog = dialog;
        this.feedback = feedback;
    }

    @Override
    public void onClick(View v) {
        tracker.logEvent("REPORT_DIALOG", "LIKE");
        b_2.E0 = false;
        // The toast uses the activity as its context, not the dialog, so it stays visible after
        // the dialog closes.
        Toast.makeText(activity, "Thank you for sharing your feedback with us.", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
        feedback.sendLike();
    }
}
