/*
 * Drives text-to-image and the photo remix against the local server. It covers prompts and styles
 * loaded into AiGenerateActivity, generation through the task API and its polling, and the result
 * screen's save, enhance and regenerate actions. It also covers AiImageGeneratorActivity uploading
 * a picked photo. waitFor advances real time and the looper's clock together, closeTheAd clicks
 * through the ad dialog, and nextScreen waits for the next started activity; tests chain these to
 * follow a flow across screens. Statics such as TextToImageResultActivity.resultBitmap and b_2.g
 * carry values between screens.
 */
package com.drasaza.imagegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.media.session.b_2;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasaza.imagegenerator.activity.AiGenerateActivity;
import com.drasaza.imagegenerator.activity.AiProcessingActivity;
import com.drasaza.imagegenerator.activity.AiImageGeneratorActivity;
import com.drasaza.imagegenerator.activity.ImageResultActivity;
import com.drasaza.imagegenerator.activity.ShareActivity;
import com.drasaza.imagegenerator.activity.TaggedHolder;
import com.drasaza.imagegenerator.activity.TextToImageResultActivity;
import com.drasaza.imagegenerator.features.featuresfoto.picker.PhotoPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProgressDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.ads.AppCheckTokenHolder;
import app.ads.TaskPollRunnable;
import app.ui.adapters.PromptCardViewHolder;
import callbacks.ResultCallback;

/**
 * Text to image (prompt, generation through the task API, the result screen and its save) and
 * the photo remix.
 */
@RunWith(RobolectricTestRunner.class)
public class TextToImageTest {

    static {
        LocalSettings.pointAtLocalServer();
    }

    // Lets the server answer and the main looper (and its clock: polls wait 5 s) run.
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before the first sleep, so one that already holds passes at
        // once. Up to 1500 rounds advance 20 ms of real time and 200 ms of looper time each, about
        // 30 s and 300 s in total.
        boolean reached = done.getAsBoolean();
        for (int i = 0; i < 1500 && !reached; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            reached = done.getAsBoolean();
        }
        assertTrue(reached);
    }

    // The ad stand-in shows a placeholder until the user closes it.
    private static void closeTheAd() throws InterruptedException {
        // The one-element array lets the lambda keep the view it found, so it can be clicked after
        // the wait.
        View[] ad = new View[1];
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a showing dialog counts, and its content's first child must be a TextView whose
            // text starts with "Ad: ".
            ad[0] = dialog == null || !dialog.isShowing() ? null
                    : ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            return ad[0] instanceof TextView && ((TextView) ad[0]).getText().toString().startsWith("Ad: ");
        });
        ad[0].performClick();
    }

    private static Intent nextScreen(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the one found is kept in the
        // array rather than read again.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static TextToImageResultActivity resultScreen(int size) {
        // The result screen shows this static bitmap, so it is set before the activity is built.
        // The blue fill lets a saved copy be checked pixel by pixel.
        TextToImageResultActivity.resultBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        TextToImageResultActivity.resultBitmap.eraseColor(Color.BLUE);
        return Robolectric.buildActivity(TextToImageResultActivity.class).setup().get();
    }

    private static AiGenerateActivity generateScreen() throws InterruptedException {
        AiGenerateActivity activity = Robolectric.buildActivity(AiGenerateActivity.class).setup().get();
        // A selected style shows that the style list has loaded; its model is used for generation.
        waitFor(() -> activity.styleAdapter.getSelectedItem() != null);
        return activity;
    }

    @Test
    public void aPromptIsGeneratedIntoTheResultScreenWithTheServersPicture() throws Exception {
        AiGenerateActivity activity = generateScreen();
        activity.promptInput.setText("a red fox");
        activity.findViewById(R.id.screens_generate_button).performClick();
        assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
        Intent next = nextScreen(activity);
        assertEquals(TextToImageResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("a red fox", next.getStringExtra("prompt"));
        // The server's picture is a gradient from a colour of the prompt and the style's model.
        String seed = "a red fox|" + activity.styleAdapter.getSelectedItem().getModel();
        // The expected pixel keeps the low 24 bits of the seed's hashCode as RGB and forces alpha
        // to 0xFF, so it is opaque whatever the hash.
        assertEquals(0xFF000000 | (seed.hashCode() & 0xFFFFFF), TextToImageResultActivity.resultBitmap.getPixel(0, 0));
        // Built from the started intent, the result screen must show the very bitmap that
        // generation stored.
        TextToImageResultActivity shown = Robolectric.buildActivity(TextToImageResultActivity.class, next).setup().get();
        assertSame(TextToImageResultActivity.resultBitmap, ((BitmapDrawable) shown.resultImage.getDrawable()).getBitmap());
    }

    @Test
    public void aPredefinedPromptIsPreviewedAndTriedInThePromptBox() throws Exception {
        AiGenerateActivity activity = generateScreen();
        // Waits until the prompt list has laid out position 1, the card that is clicked next.
        waitFor(() -> activity.promptList.findViewHolderForAdapterPosition(1) != null);
        ((PromptCardViewHolder) activity.promptList.findViewHolderForAdapterPosition(1)).card.performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        // Try must close the preview and copy the listed prompt and its negative prompt into the
        // form.
        preview.findViewById(R.id.prompt_preview_try).performClick();
        assertFalse(preview.isShowing());
        assertEquals("A cat astronaut floating in space", activity.promptInput.getText().toString());
        assertEquals("blurry", activity.negativePrompt);
    }

    @Test
    public void anErrorStatusForThePromptsKeepsThePromptGrid() throws Exception {
        AiGenerateActivity activity = generateScreen();
        waitFor(() -> activity.promptAdapter.getItemCount() > 0);
        int prompts = activity.promptAdapter.getItemCount();
        // A 500 answer handed straight to the callback, with a null call, must leave the prompt
        // count unchanged.
        new app.webkit.compat.HolderRef(activity, 27).onResponse(null, retrofit2.Response.error(500, okhttp3.ResponseBody.create(null, "")));
        assertEquals(prompts, activity.promptAdapter.getItemCount());
    }

    @Test
    public void anEmptyPromptIsRefusedByTheServerAndTheErrorDialogRetries() throws Exception {
        AiGenerateActivity activity = generateScreen();
        // With the prompt left empty, the server refuses the request; the loading dialog becomes
        // the failure dialog and the form shows again.
        activity.findViewById(R.id.screens_generate_button).performClick();
        waitFor(() -> activity.loadingDialog.isShowing());
        assertEquals("Generation failed", ((TextView) activity.loadingDialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("Your picture could not be created. Please try again.",
                ((TextView) activity.loadingDialog.findViewById(R.id.dialog_subtitle)).getText().toString());
        assertFalse(activity.isProcessing);
        assertEquals(View.VISIBLE, activity.formLayout.getVisibility());
        // The positive button starts a new generation at once, so isProcessing is true again and
        // the dialog closes.
        activity.loadingDialog.findViewById(R.id.dialog_positive).performClick();
        assertTrue(activity.isProcessing);
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void backWhileGeneratingCancelsIt() throws Exception {
        AiGenerateActivity activity = generateScreen();
        activity.promptInput.setText("a lighthouse");
        activity.findViewById(R.id.screens_generate_button).performClick();
        // Back during generation returns to the form. 50 rounds of one second of looper time let
        // any pending poll run, and no screen may start.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.formLayout.getVisibility());
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPollAnswering102IsRetriedFifteenTimesThenFails() {
        // The one-element arrays record the last failure code and how often the poll runnable ran.
        int[] failure = {-1};
        ResultCallback callback = new ResultCallback() {
            public void onSuccess(String result) { }
            public void onGenerationFailed(int code) { failure[0] = code; }
            public void onDismiss() { }
            public void onDiscard() { }
        };
        int[] polls = {0};
        AppCheckTokenHolder client = AppCheckTokenHolder.getInstance(RuntimeEnvironment.getApplication());
        Handler handler = new Handler(Looper.getMainLooper());
        TaggedHolder answers = new TaggedHolder(new TaskPollRunnable(client, "task", callback, new int[1], handler, new Runnable[]{() -> polls[0]++}), 9);
        // There are 16 answers of 102, each followed by 5 s of looper time. The first 15 must each
        // re-run the poll, and the 16th must fail with 102.
        for (int i = 0; i < 16; i++) {
            answers.onError(102);
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        }
        assertEquals(15, polls[0]);
        assertEquals(102, failure[0]);
        // Any other status fails at once.
        new TaggedHolder(new TaskPollRunnable(client, "task", callback, new int[1], handler, new Runnable[]{() -> polls[0]++}), 9).onError(500);
        // A fresh poller answering 500 fails with 500 without polling, so the count stays at 15.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(500, failure[0]);
        assertEquals(15, polls[0]);
    }

    @Test
    public void savingTheResultAfterTheRewardedAdWritesThePictureThenShares() throws Exception {
        TextToImageResultActivity activity = resultScreen(64);
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // The first entry the test content resolver inserts gets id 1.
        android.net.Uri entry = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Bytes written to that entry are collected in written, so the saved picture can be
        // decoded below.
        resolver.registerOutputStream(entry, written);
        activity.findViewById(R.id.resultSave).performClick();
        // Choosing the rewarded save shows an ad; closing it earns the reward and lets the save
        // run.
        activity.saveDialog.findViewById(R.id.saveReward).performClick();
        closeTheAd();
        waitFor(() -> activity.isSaved);
        assertTrue(activity.rewardEarned);
        // The saved picture is shared after an interstitial.
        closeTheAd();
        Intent next = nextScreen(activity);
        // The inserted row must be typed image/png and the written bytes must decode to the blue
        // picture. Sharing must receive a path with an Image_ name under Pictures/AI Image
        // Generator.
        assertEquals("image/png", resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertEquals(Color.BLUE, BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size()).getPixel(10, 10));
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("path").contains("Pictures/AI Image Generator/Image_"));
    }

    @Test
    public void enhancingTheResultGoesOnToTheEnhanceStepAfterAnAd() throws Exception {
        TextToImageResultActivity activity = resultScreen(32);
        // Enhance shows an ad first. AiProcessingActivity then opens with module ENHANCE_PHOTOS
        // and gets the same bitmap through its static sharedBitmap.
        activity.findViewById(R.id.resultEnhance).performClick();
        closeTheAd();
        Intent next = nextScreen(activity);
        assertEquals(AiProcessingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ENHANCE_PHOTOS", next.getStringExtra("module"));
        assertSame(TextToImageResultActivity.resultBitmap, AiProcessingActivity.sharedBitmap);
    }

    @Test
    public void generatingAgainOnTheResultScreenCanBeKeptAndFailsIntoTheRetryDialog() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextToImageResultActivity.class).putExtra("prompt", "");
        TextToImageResultActivity activity = Robolectric.buildActivity(TextToImageResultActivity.class, intent).setup().get();
        // With an empty prompt, regenerate opens the input and back asks to exit. Cancel keeps the
        // generation going, and the server refuses it, so the retry dialog shows over the result.
        // Accepting it starts again.
        activity.findViewById(R.id.resultRegenerate).performClick();
        assertEquals(View.VISIBLE, activity.inputLayout.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.exitDialog.isShowing());
        activity.exitDialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(activity.exitDialog.isShowing());
        waitFor(() -> activity.retryDialog.isShowing());
        assertEquals(View.VISIBLE, activity.resultLayout.getVisibility());
        activity.retryDialog.findViewById(R.id.btn_accept).performClick();
        assertFalse(activity.isGenerationDone);
        assertFalse(activity.retryDialog.isShowing());
    }

    private static AiImageGeneratorActivity remixWithAPickedPhoto() throws Exception {
        AiImageGeneratorActivity activity = Robolectric.buildActivity(AiImageGeneratorActivity.class).setup().get();
        waitFor(() -> activity.styleAdapter.getSelectedItem() != null);
        // Gallery opens the photo picker for a result. The test writes a 48 × 32 green PNG to the
        // cache and returns its path as SELECTED_PHOTOS, as the picker would.
        activity.findViewById(R.id.btnChooseFromGallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("activity_result", false));
        File photo = new File(activity.getCacheDir(), "photo.png");
        Bitmap picture = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("SELECTED_PHOTOS", photo.getPath()));
        activity.promptInput.setText("in autumn");
        // Sends the photo with the prompt "in autumn"; callers wait for the outcome themselves.
        activity.findViewById(R.id.btnSend).performClick();
        return activity;
    }

    @Test
    public void aPickedPhotoIsRemixedIntoTheServersPicture() throws Exception {
        AiImageGeneratorActivity activity = remixWithAPickedPhoto();
        Intent next = nextScreen(activity);
        assertEquals(ImageResultActivity.class.getName(), next.getComponent().getClassName());
        // The progress dialog must be closed once the result screen starts; the url extra is then
        // fetched straight from the server.
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        // The server's picture is computed from the uploaded photo, so it has its size.
        java.awt.image.BufferedImage remix = ImageIO.read(new URL(next.getStringExtra("url")));
        assertEquals(48, remix.getWidth());
        assertEquals(32, remix.getHeight());
    }

    @Test
    public void aRemixServerErrorDismissesTheProgressDialog() throws Exception {
        String api = b_2.g;
        // With "missing/" appended to b_2.g, the remix must fail: the dialog shows, then closes,
        // and no screen starts. The old value is restored in finally.
        b_2.g = api + "missing/";
        try {
            AiImageGeneratorActivity activity = remixWithAPickedPhoto();
            Dialog progress = ShadowProgressDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            waitFor(() -> !progress.isShowing());
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            b_2.g = api;
        }
    }
}
