/*
 * The picture travels through the static resultBitmap, which must already hold a bitmap when
 * onCreate shows it. onSuccess replaces it after a regeneration, and proceed hands it on to
 * AiProcessingActivity through another static field. Regeneration swaps the result layout for the
 * loading layout and clears isGenerationDone, which makes back open the discard dialog; onSuccess
 * or onGenerationFailed set the flag again and bring the result back. pendingAction records the
 * flow in progress, so a subscription returning RESULT_OK on request 101 can resume a waiting
 * save. The three dialogs are built once in onCreate and reused, and their buttons go to
 * TextToImageResultClickListener modes 0 to 4.
 */
package com.drasaza.imagegenerator.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.media.session.b_2;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.models.AIStyleSDModel;

import app.ads.AdManager;
import app.ads.Analytics;
import app.ads.AppCheckTokenHolder;
import app.imagesave.ImageSaveTask;
import base.BaseActivity;
import callbacks.ResultCallback;
import listeners.RewardDialogCallback;
import localization.Localizer;

/**
 * The text-to-image result: shows the generated picture (set in resultBitmap by the generator),
 * generates again from the same prompt and style, saves it (after a rewarded ad or with premium),
 * goes on to enhance it, or reports it.
 */
public class TextToImageResultActivity extends BaseActivity implements ResultCallback, RewardDialogCallback {
    /**
     * Static, so the bitmap outlives this activity and is shared by every instance; one screen
     * replacing it changes what another shows on refreshResult.
     */
    public static Bitmap resultBitmap;
    public Analytics analytics;
    public ImageView resultImage;
    // The progress view while generating again (input) and the picture with its actions (result).
    public View inputLayout, resultLayout;
    public Dialog saveDialog, exitDialog, retryDialog;
    public AppCheckTokenHolder generationTask;
    // The action to resume after a dialog or the subscription screen.
    public String pendingAction = "";
    /** Set once the rewarded ad of the save dialog paid out. */
    public boolean rewardEarned;
    public boolean canProceed, isLoading, isSaved, isShareFlying;
    public boolean isExitDialogShowing, isRetryDialogShowing, isRewardDialogShowing;
    /**
     * Starts true, so on a fresh screen back closes normally until generateImage clears it.
     */
    public boolean isGenerationDone = true, isResultShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_to_image_result);
        analytics = Analytics.getInstance(this);
        // generationTask is the shared instance from getInstance, and generate is given this
        // activity as its ResultCallback.
        generationTask = AppCheckTokenHolder.getInstance(this);
        resultImage = findViewById(R.id.resultImage);
        inputLayout = findViewById(R.id.resultLoading);
        resultLayout = findViewById(R.id.resultContent);
        saveDialog = new Dialog(this);
        saveDialog.setContentView(R.layout.dialog_save_result);
        saveDialog.findViewById(R.id.saveReward).setOnClickListener(new TextToImageResultSaveRewardClickListener(this));
        saveDialog.findViewById(R.id.savePremium).setOnClickListener(new TextToImageResultSavePremiumClickListener(this));
        // The save dialog is shown on tap; which save route runs is left to its two button
        // listeners.
        findViewById(R.id.resultSave).setOnClickListener(view -> saveDialog.show());
        findViewById(R.id.resultRegenerate).setOnClickListener(view -> generateImage());
        findViewById(R.id.resultEnhance).setOnClickListener(new EnhancePhotosClickListener(this));
        findViewById(R.id.resultFlag).setOnClickListener(new TextToImageResultFlagClickListener(this));

        exitDialog = new Dialog(this, R.style.DialogFullscreen);
        exitDialog.setCancelable(false);
        exitDialog.setContentView(R.layout.dialog_bottom_discard_upload);
        ((TextView) exitDialog.findViewById(R.id.title)).setText(Localizer.translate("discard_changes"));
        ((TextView) exitDialog.findViewById(R.id.btn_accept)).setText(Localizer.translate("discard_changes"));
        ((TextView) exitDialog.findViewById(R.id.btn_cancel)).setText(Localizer.translate("cancel"));
        exitDialog.findViewById(R.id.btn_close).setOnClickListener(new TextToImageResultClickListener(this, 0));
        exitDialog.findViewById(R.id.btn_accept).setOnClickListener(new TextToImageResultClickListener(this, 1));
        exitDialog.findViewById(R.id.btn_cancel).setOnClickListener(new TextToImageResultClickListener(this, 2));

        retryDialog = new Dialog(this, R.style.DialogFullscreen);
        retryDialog.setCancelable(false);
        retryDialog.setContentView(R.layout.dialog_generate_fail);
        ((TextView) retryDialog.findViewById(R.id.title)).setText(Localizer.translate(b_2.x0));
        ((TextView) retryDialog.findViewById(R.id.description)).setText(Localizer.translate(b_2.y0));
        ((TextView) retryDialog.findViewById(R.id.btn_accept)).setText(Localizer.translate("retry"));
        ((TextView) retryDialog.findViewById(R.id.btn_cancel)).setText(Localizer.translate("cancel"));
        retryDialog.findViewById(R.id.btn_accept).setOnClickListener(new TextToImageResultClickListener(this, 3));
        retryDialog.findViewById(R.id.btn_cancel).setOnClickListener(new TextToImageResultClickListener(this, 4));
        // No generation runs on open; the screen starts with whatever resultBitmap already holds.
        showResult();
    }

    // While a new picture is being generated, back asks whether to stop.
    @Override
    public void onBackPressed() {
        // isGenerationDone is false only from generateImage until onSuccess or onGenerationFailed.
        if (!isGenerationDone) {
            exitDialog.show();
            isExitDialogShowing = true;
        } else {
            super.onBackPressed();
        }
    }

    public void refreshResult() {
        resultImage.setImageBitmap(resultBitmap);
    }

    public void showResult() {
        inputLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        isResultShown = true;
        refreshResult();
    }

    /** Generates again from the prompt, negative prompt and style this result came from. */
    public void generateImage() {
        // Overwriting pendingAction also drops any waiting "SAVE_IMAGE", so a later subscription
        // result will not save.
        pendingAction = "TEXT_TO_IMAGE";
        isGenerationDone = false;
        isResultShown = false;
        inputLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
        // With no "selected_style" extra the model passed on is null; the prompt and negative
        // prompt are read fresh from the intent on every regeneration.
        AIStyleSDModel style = (AIStyleSDModel) getIntent().getSerializableExtra("selected_style");
        generationTask.generate(getIntent().getStringExtra("prompt"), getIntent().getStringExtra("negative_prompt"),
                style != null ? style.getModel() : null, this);
    }

    public void enhancePhoto() {
        proceedToEnhance();
    }

    // Enhance opens after an interstitial (MultiCallbackAdapter calls proceed when it ends).
    public void proceedToEnhance() {
        AdManager.showInterstitial(this, new MultiCallbackAdapter(this, 5), "enhance");
    }

    /** Saves the result to Pictures, then goes on to share it. */
    public void saveResult() {
        isLoading = true;
        // The task receives the bitmap reference held now; a later regeneration assigns a new
        // object to resultBitmap and does not touch this one.
        new ImageSaveTask(this, resultBitmap, 2).execute();
    }

    public void openSubscription() {
        // 101 is the request code that onActivityResult checks.
        startActivityForResult(b_2.m(this), 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK: the subscription went through, so the save waiting for it runs.
        if (requestCode == 101 && resultCode == -1 && pendingAction.equals("SAVE_IMAGE")) {
            // Cleared before saving so that a repeated result cannot start a second save.
            pendingAction = "";
            saveResult();
        }
    }

    /** Goes on to enhance the result. */
    public void proceed() {
        // The bitmap goes through AiProcessingActivity's static field, while the intent carries
        // only the two flags.
        AiProcessingActivity.sharedBitmap = resultBitmap;
        Intent intent = new Intent(this, AiProcessingActivity.class);
        intent.putExtra("enhance_result", true);
        intent.putExtra("module", "ENHANCE_PHOTOS");
        startActivity(intent);
    }

    @Override
    public void onSuccess(String base64) {
        // Callbacks can arrive after the screen has closed; they are dropped then, so no view or
        // dialog of a finished activity is touched.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The literal "null" means no picture came back.
        if (base64 == null || base64.equalsIgnoreCase("null")) {
            onGenerationFailed(0);
            return;
        }
        // Flag 0 is Base64.DEFAULT; the decoded bitmap replaces resultBitmap for this screen and
        // for every other user of the static field.
        byte[] bytes = Base64.decode(base64, 0);
        resultBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Set before the dialog check, so back behaves normally again even while the picture is
        // held back.
        isGenerationDone = true;
        // With the exit dialog open, the picture shows once it is closed.
        if (!isExitDialogShowing) {
            showResult();
        }
    }

    @Override
    public void onGenerationFailed(int errorCode) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // A failure still calls showResult, which shows the previous resultBitmap under the retry
        // dialog because resultBitmap was not replaced.
        isGenerationDone = true;
        analytics.logEvent("TEXT_TO_IMAGE_RESULT", "FAILURE");
        showResult();
        retryDialog.show();
        isRetryDialogShowing = true;
    }

    // The reward dialog (b_2.B) of the enhance step: a reward or premium lets it go on.
    @Override
    public void setDialogVisible(boolean visible) {
        isRewardDialogShowing = visible;
    }

    @Override
    public void onPremium() {
        openSubscription();
    }

    @Override
    public void onBack() {
    }

    @Override
    public void onGenerate() {
        // Generate in the reward dialog goes straight to proceed and skips the interstitial of
        // proceedToEnhance.
        proceed();
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onDiscard() {
    }
}
