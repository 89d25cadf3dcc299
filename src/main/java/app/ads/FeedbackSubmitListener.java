/*
 * Handles the feedback dialog's submit button by reading the checked radio option. With an option
 * chosen, it shows a thank-you toast, closes the dialog and forwards the option's text to the
 * FeedbackSender. With no option chosen, it asks the user to pick one.
 */
package app.ads;

import com.drasaza.imagegenerator.R;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import callbacks.FeedbackSender;

public final class FeedbackSubmitListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity activity;
    public final FeedbackSender feedbackCallback;

    public FeedbackSubmitListener(Dialog dialog, Activity activity, FeedbackSender feedbackCallback) {
        this.dialog = dialog;
        this.activity = activity;
        this.feedbackCallback = feedbackCallback;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = this.dialog;
        int checkedId = ((RadioGroup) dialog.findViewById(R.id.rg_feedback)).getCheckedRadioButtonId();
        Activity activity = this.activity;
        // getCheckedRadioButtonId returns -1 when nothing is selected; the dialog then stays open
        // and shows a prompt.
        if (checkedId != -1) {
            String feedback = ((RadioButton) dialog.findViewById(checkedId)).getText().toString();
            feedback.equalsIgnoreCase(activity.getString(R.string.feedback_option));
            android.support.v4.media.session.b_2.E0 = false;
            Toast.makeText(activity, "Thank you for sharing your feedback with us.", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            // Sends the button's visible label, not its id, so the receiver gets whatever text the
            // layout shows.
            this.feedbackCallback.send(feedback);
        } else {
            Toast.makeText(activity, "Please Select the Option", Toast.LENGTH_SHORT).show();
        }
    }
}
