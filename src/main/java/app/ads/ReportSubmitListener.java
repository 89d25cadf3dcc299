/*
 * Submit button of the report form. It requires a description and joins the checked option chips
 * into one comma-separated string. It then sets b_2.D0 to false, dismisses the dialog and opens a
 * mail compose screen aimed at the com.google.android.gm package. The recipient, subject and HTML
 * body template for that screen come from b_2.A0, b_2.B0 and b_2.C0.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.media.session.b_2;
import android.text.Html;
import android.view.View;

import com.drasaza.imagegenerator.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public final class ReportSubmitListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Activity activity;
    public final Analytics tracker;

    public ReportSubmitListener(Analytics tracker, Dialog dialog, Activity activity) {
        this.tracker = tracker;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        tracker.logEvent("REPORT_FORM_DIALOG", "CLOSE");
        TextInputLayout textInputLayout = (TextInputLayout) dialog.findViewById(R.id.text_input_layout);
        TextInputEditText descriptionText = (TextInputEditText) dialog.findViewById(R.id.et_description_text);
        String description = descriptionText.getText().toString();

        // Only a completely empty description is rejected; text made only of spaces passes. The
        // error shown on the layout stays until a later valid submit clears it.
        if (description.equalsIgnoreCase("")) {
            textInputLayout.setError("This field is required");
        } else {
            textInputLayout.setError(null);
            TextInputEditText email = (TextInputEditText) dialog.findViewById(R.id.et_email);
            String emailString = email.getText().toString();

            ChipGroup chipGroup = (ChipGroup) dialog.findViewById(R.id.cg_option_tags);
            List<Integer> selectedChipList = chipGroup.getCheckedChipIds();

            StringBuilder stringBuilder = new StringBuilder();

            if (!selectedChipList.isEmpty()) {
                // Chips are read in getCheckedChipIds order. For example, "Bug" and "Slow" build
                // "Bug, Slow, ", which the trim below turns into "Bug, Slow".
                for (int chipId : selectedChipList) {
                    Chip chip = (Chip) dialog.findViewById(chipId);
                    stringBuilder.append(chip.getText());
                    stringBuilder.append(", ");
                }
                // Remove the last comma and space
                if (stringBuilder.length() > 0) {
                    stringBuilder.setLength(stringBuilder.length() - 2);
                }
            }

            b_2.D0 = false;
            dialog.dismiss();

            // The dialog is already dismissed, so the mail screen opens over the activity itself.
            reportToMail(description, stringBuilder.toString());
        }
    }

    private void reportToMail(String descriptionText, String optionText) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));

        // This will force the app to be handled only by Gmail
        emailIntent.setPackage("com.google.android.gm");

        // If the package lookup throws, appVersion keeps its initial value and the {{appVersion}}
        // placeholder is filled with it.
        String appVersion = "";
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (Exception ignored) {
        }

        String bodyTemplate = b_2.C0;
        String recipient = b_2.A0;
        String subject = b_2.B0;

        // String.replace is literal, so user text is inserted exactly as typed and every
        // occurrence of each placeholder is filled. The finished string is then parsed as HTML, so
        // markup in the template renders in the mail.
        String formattedBody = bodyTemplate
                .replace("{{descriptionText}}", descriptionText)
                .replace("{{optionText}}", optionText)
                .replace("{{deviceModel}}", Build.MANUFACTURER + " " + Build.MODEL)
                .replace("{{androidVersion}}", "Android " + Build.VERSION.RELEASE)
                .replace("{{appVersion}}", appVersion);

        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(formattedBody));

        // If no activity handles the intent, for example when that mail package is absent, nothing
        // is started and the report goes nowhere.
        if (emailIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(emailIntent);
        }
    }
}
