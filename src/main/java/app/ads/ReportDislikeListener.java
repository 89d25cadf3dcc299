/*
 * Dislike button of the report dialog. It logs the choice, sets b_2.E0 to false and dismisses the
 * dialog, then calls b_2.z with the activity and sends "dislike" through FeedbackSender.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.media.session.b_2;
import android.view.View;

import callbacks.FeedbackSender;

public final class ReportDislikeListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Activity activity;
    public final FeedbackSender feedback;
    public final Analytics tracker;

    public ReportDislikeListener(Activity activity, Dialog dialog, FeedbackSender feedback, Analytics tracker) {
        this.tracker = tracker;
        this.dialog = dialog;
        this.activity = activity;
        this.feedback = feedback;
    }

    @Override
    public void onClick(View v) {
        tracker.logEvent("REPORT_DIALOG", "DISLIKE");
        b_2.E0 = false;
        // The dialog is closed before b_2.z and the feedback send run, so neither acts while it is
        // still showing.
        dialog.dismiss();
        b_2.z(activity);
        feedback.send("dislike");
    }
}
