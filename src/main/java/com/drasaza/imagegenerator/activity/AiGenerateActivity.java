/*
 * Runs the text-to-image screen. onCreate fetches styles and predefined prompts into two lists,
 * builds a reusable retry dialog and localises the labels. The generate flow then swaps the form
 * for a loading view, asks the AppCheckTokenHolder instance for an image and waits for onSuccess
 * or onGenerationFailed. isProcessing is the shared flag: startGeneration sets it, both callbacks
 * clear it, and onBackPressed reads it to choose between cancelling the request and leaving the
 * screen. A successful result is decoded from base64 into a bitmap held in a static field of
 * TextToImageResultActivity, and that activity is then started with the prompt and style as
 * extras.
 */
package com.drasaza.imagegenerator.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.models.AIPromptModel;
import com.drasaza.imagegenerator.models.AIStyleSDModel;

import java.util.ArrayList;
import java.util.List;

import localization.Localizer;
import utils.ActivityUtils;
import android.support.v4.media.session.b_2;
import app.ads.AdManager;
import app.ads.Analytics;
import app.ads.AppCheckTokenHolder;
import app.ads.AppOpenLoadingDialog;
import api.ApiService;
import api.RetrofitHolder;
import base.BaseActivity;
import callbacks.ResultCallback;
import callbacks.ResultListener;
import handlers.ViewClickHandler;
import app.webkit.compat.HolderRef;
import network.ResponseCallback;
import background.MultiTypeAdapter;
import runtime.ActionCallback;
import app.textstyle.StyleTextWatcher;
import app.ui.adapters.StyleAdapter;

public class AiGenerateActivity extends BaseActivity
        implements ViewClickHandler, ResultCallback, ResultListener {

    public static final int DEFAULT_FLAG = 0;

    public ApiService apiService;
    /**
     * Only read and written through isBusy and setBusy; nothing else in this class uses it.
     */
    public boolean isLoading = false;
    public RecyclerView styleList, promptList;
    public NestedScrollView scrollView;
    /**
     * Null until the first startGeneration; onBackPressed cancels it only while isProcessing is
     * true, which is set in the same call that assigns it.
     */
    public AppCheckTokenHolder generator;
    public TextView titleText;
    /**
     * Base64 image from the last onSuccess, decoded later by openResult.
     */
    public String imageBase64;
    public StyleAdapter styleAdapter;
    public MultiTypeAdapter promptAdapter;
    public List styleItems, promptItems;
    public boolean isFreeGeneration = false;
    public Dialog loadingDialog;
    public EditText promptInput;
    public ConstraintLayout loadingLayout, formLayout;
    public ImageView loadingImage, previewImage;
    /**
     * Set in startGeneration; onSuccess subtracts it from the current time to get the request's
     * duration in milliseconds.
     */
    public long startTime;
    public String negativePrompt;
    public FrameLayout adContainer;
    /**
     * Set by onSuccess when this generation used up the last free one.
     */
    public boolean limitReached = false;
    /**
     * True from startGeneration until a callback or a back press ends the request; it decides what
     * back does.
     */
    public boolean isProcessing = false;
    public Analytics analytics;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        b_2.g(getWindow());
        setContentView(R.layout.activity_ai_generate);
        analytics = Analytics.getInstance(this);
        analytics.setScreen("TEXT_TO_IMAGE");
        negativePrompt = "";
        new AppOpenLoadingDialog(this, 0);
        // Both catalogue requests below go through this service, built from the shared Retrofit
        // instance.
        apiService = RetrofitHolder.getRetrofit().create(ApiService.class);
        styleItems = new ArrayList();
        promptItems = new ArrayList();
        formLayout = findViewById(R.id.form_layout);
        loadingLayout = findViewById(R.id.loading_layout);
        loadingImage = findViewById(R.id.loading_preview_image);
        previewImage = findViewById(R.id.generated_image_view);
        styleList = findViewById(R.id.style_list);
        promptList = findViewById(R.id.mood_list);
        scrollView = findViewById(R.id.scrollView);
        // The adapters wrap the styleItems and promptItems lists created above, so those lists
        // must exist before this point.
        styleAdapter = new StyleAdapter(styleItems);
        styleList.setLayoutManager(new LinearLayoutManager(this, 0, false));
        styleList.setAdapter(styleAdapter);
        promptAdapter = new MultiTypeAdapter(promptItems, this);
        promptList.setLayoutManager(new GridLayoutManager(this, 2));
        promptList.setAdapter(promptAdapter);
        // Both requests are asynchronous and take this activity as context; they are enqueued only
        // after the adapters are attached to their lists.
        apiService.getStyles().enqueue(new ResponseCallback(this, 4));
        apiService.getPrompts().enqueue(new HolderRef(this, 27));
        // The retry dialog is built once here and shown later, by onSuccess on a "null" result and
        // by onGenerationFailed; it cannot be cancelled, so the user must pick one of its two
        // buttons.
        loadingDialog = new Dialog(this, R.style.FullScreenDialogStyle);
        loadingDialog.requestWindowFeature(1);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = 17;
        attributes.height = -2;
        attributes.width = -2;
        window.setAttributes(attributes);
        loadingDialog.setContentView(R.layout.dialog_generate_retry);
        TextView retryButton = (TextView) loadingDialog.findViewById(R.id.dialog_positive);
        TextView cancelButton = (TextView) loadingDialog.findViewById(R.id.dialog_negative);
        TextView headlineText = (TextView) loadingDialog.findViewById(R.id.dialog_title);
        TextView bodyText = (TextView) loadingDialog.findViewById(R.id.dialog_subtitle);
        retryButton.setText(Localizer.translate("retry"));
        cancelButton.setText(Localizer.translate("cancel"));
        headlineText.setText(Localizer.translate(b_2.x0));
        bodyText.setText(Localizer.translate(b_2.y0));
        // Both buttons use the same listener class, told apart by its second argument.
        retryButton.setOnClickListener(new AiGenerateDialogClickListener(this, 0));
        cancelButton.setOnClickListener(new AiGenerateDialogClickListener(this, 1));
        AdManager.loadNativeAd(this, (ViewGroup)findViewById(R.id.screens_ad_frame), R.layout.ad_native_medium);
        getSharedPreferences("MyPrefs", 0);
        findViewById(R.id.screens_back).setOnClickListener(new AiGenerateBackClickListener(this));
        ImageView hiddenIcon = findViewById(R.id.screens_pro_icon);
        View hiddenLabel = findViewById(R.id.screens_pro_label);
        hiddenIcon.setVisibility(View.GONE);
        hiddenLabel.setVisibility(View.GONE);
        adContainer = findViewById(R.id.adContainer);
        titleText = findViewById(R.id.screens_prompt_counter);
        promptInput = findViewById(R.id.editTextPrompt);
        promptInput.addTextChangedListener(new StyleTextWatcher(this, 1));
        ((RelativeLayout)findViewById(R.id.screens_generate_button)).setOnClickListener(new AiGenerateSubmitClickListener(this));
        findViewById(R.id.screens_clear_prompt).setOnClickListener(new AiGenerateClearClickListener(this));
        ((TextView)findViewById(2131362243)).setText(Localizer.translate("enter_a_prompt"));
        ((TextView)findViewById(2131363117)).setText(Localizer.translate("select_styles"));
        ((TextView)findViewById(2131362364)).setText(Localizer.translate("generate"));
        ((TextView)findViewById(2131363323)).setText(Localizer.translate("try_predefined_prompts"));
        ((TextView)findViewById(2131362398)).setText(Localizer.translate("in_the_process_of_creating_ai_art"));
        ((TextView)findViewById(2131362394)).setText(Localizer.translate("please_wait_ai"));
        ((TextView)findViewById(2131363285)).setText(Localizer.translate("text_to_image"));
        promptInput.setHint(Localizer.translate("a_realistic_and_vibrant_beach_sunset_scene"));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (1 != 0) {
            // The pro icon and badge are hidden again on every resume, on top of the hiding done
            // in onCreate.
            findViewById(R.id.screens_pro_icon).setVisibility(View.GONE);
            findViewById(R.id.screens_pro_badge).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBackPressed() {
        // Logged on every back press, whether or not a generation is running.
        analytics.logEvent("AI_PROCESSING", "BACK");
        // While a request is in flight, back restores the form and cancels the request instead of
        // leaving the screen; a later back press then exits.
        if (isProcessing) {
            formLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            generator.cancel();
            isProcessing = false;
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Switches to the loading view and starts the generation; the result arrives through onSuccess
     * or onGenerationFailed on this activity.
     */
    public final void startGeneration() {
        isProcessing = true;
        loadingLayout.setVisibility(View.VISIBLE);
        formLayout.setVisibility(View.GONE);
        // With no style selected the model is null: no preview images are loaded and a null model
        // name is passed to generate.
        AIStyleSDModel model = styleAdapter.getSelectedItem();
        if (model != null) {
            Glide.with(this).load(model.getImage()).into(loadingImage);
            Glide.with(this).load(model.getImage()).into(previewImage);
        }
        generator = AppCheckTokenHolder.getInstance(getApplicationContext());
        startTime = System.currentTimeMillis();
        // Runs after startTime is set, so the elapsed time measured in onSuccess covers the whole
        // request.
        generator.generate(promptInput.getText().toString(), negativePrompt,
                model != null ? model.getModel() : null, this);
    }


    @Override
    public final void onItemClick(View view) {
        Dialog dialog = new Dialog(this, R.style.FullScreenDialogStyle);
        // The prompt comes from the adapter's selectedPosition; that index must lie within the
        // adapter's data and the item must be an AIPromptModel, or the lookup or the cast throws.
        AIPromptModel model = (AIPromptModel) ((List)promptAdapter.data).get(promptAdapter.selectedPosition);
        dialog.requestWindowFeature(1);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = 17;
        attributes.height = -1;
        attributes.width = -1;
        window.setAttributes(attributes);
        dialog.setContentView(R.layout.dialog_prompt_preview);
        View closeButton = dialog.findViewById(R.id.prompt_preview_close);
        TextView tryButton = (TextView) dialog.findViewById(R.id.prompt_preview_try);
        TextView promptText = (TextView) dialog.findViewById(R.id.prompt_preview_text);
        ImageView previewView = (ImageView) dialog.findViewById(R.id.prompt_preview_image);
        Glide.with(this).load(model.getPreviewUrl()).into(previewView);
        promptText.setText(model.getPrompt());
        closeButton.setOnClickListener(new DialogDismissClickListener(dialog, 0));
        tryButton.setText(Localizer.translate("try_this_prompt"));
        tryButton.setOnClickListener(new PromptApplyClickListener(this, dialog, model, 0));
        dialog.show();
    }


    @Override
    public final void onSuccess(String base64) {
        // Results that arrive after the activity is finishing or destroyed are dropped and the
        // views are left untouched.
        if (!isFinishing() && !isDestroyed()) {
            isProcessing = false;
            imageBase64 = base64;
            analytics.logEvent("TEXT_TO_IMAGE", "SUCCESS");
            analytics.logApiResult(200, "TEXT_TO_IMAGE", "SUCCESS");
            // The free-generation count is decremented on every success, including a "null"
            // result. limitReached is set only when this call crossed the limit: before 1 and
            // after 0 gives true, while before 3 and after 2, or before 0, gives false.
            int countBefore = ActivityUtils.getFreeGenerationCount(this);
            ActivityUtils.decrementFreeGenerationCount(this);
            int countAfter = ActivityUtils.getFreeGenerationCount(this);
            if (countBefore > 0 && countAfter <= 0) {
                limitReached = true;
            }
            // The string "null" in any case means no image came back and is handled like a
            // failure; base64 itself must not be a Java null, since equalsIgnoreCase is called on
            // it.
            if (!base64.equalsIgnoreCase("null")) {
                long elapsed = System.currentTimeMillis() - startTime;
                long minDelay = b_2.g0 * 1000;
                if (1 == 0 && elapsed < minDelay) {
                    new Handler().postDelayed(
                            new AiGenerateDelayedRunnable(this, 0),
                            minDelay - elapsed
                    );
                } else {
                    openResult();
                }
            } else {
                loadingDialog.show();
                loadingLayout.setVisibility(View.GONE);
                formLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onGenerationFailed(int errorcode) {
        if (!isFinishing() && !isDestroyed()) {
            isProcessing = false;
            // Same recovery as a "null" success: the retry dialog appears over the restored form,
            // and the error code goes to analytics unchanged.
            loadingDialog.show();
            loadingLayout.setVisibility(View.GONE);
            formLayout.setVisibility(View.VISIBLE);
            analytics.logEvent("TEXT_TO_IMAGE", "FAILURE");
            analytics.logApiResult(errorcode, "TEXT_TO_IMAGE", "FAILURE");
        }
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void onDiscard() {
    }

    @Override
    public final void openGallery() {
        Intent intent = b_2.m(this);
        intent.putExtra("activity_result", true);
        // Request code 101 is the one onActivityResult checks before starting a generation.
        startActivityForResult(intent, 101);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 101 with result code -1 starts a generation; any other result
        // is ignored.
        if (requestCode == 101 && resultCode == -1) {
            startGeneration();
        }
    }

    @Override
    public final void retryGeneration() {
        // Reruns with whatever prompt and style are on screen now.
        startGeneration();
    }

    @Override
    public final boolean isBusy() {
        return isLoading;
    }

    @Override
    public final void setBusy(boolean busy) {
        isLoading = busy;
    }

    public final void openResult() {
        AIStyleSDModel model = styleAdapter.getSelectedItem();
        // Base64.decode throws IllegalArgumentException on malformed input, and BitmapFactory
        // returns null for bytes it cannot decode, in which case null is stored.
        byte[] bytes = Base64.decode(imageBase64, 0);
        // The bitmap is handed to the result screen through this static field rather than through
        // the intent.
        TextToImageResultActivity.resultBitmap =
                BitmapFactory.decodeByteArray(bytes, 0,
                        bytes.length);
        b_2.D++;
        Intent intent = new Intent(this, TextToImageResultActivity.class);
        intent.putExtra("style", styleAdapter.selectedPosition);
        intent.putExtra("module", "TEXT_TO_IMAGE");
        intent.putExtra("prompt", promptInput.getText().toString());
        intent.putExtra("negative_prompt", negativePrompt);
        // The selected style may be null when none is chosen.
        intent.putExtra("selected_style", model);
        intent.putExtra("isFreeGeneration", isFreeGeneration);
        int adMode;
        if (1 == 0 && (adMode = b_2.e0) != 0 && (isFreeGeneration || adMode != 1)) {
            int generationCount;
            if (1 == 0 && b_2.c && (generationCount = b_2.D) > 0
                    && generationCount % b_2.f0 == 0) {
                if (limitReached) {
                    analytics.logResultEvent("RESULT", "DAILY_LIMIT_REACHED");
                    Toast.makeText(this,
                            Localizer.translate(b_2.w0), 0).show();
                }
                limitReached = false;
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            } else {
                AdManager.showInterstitial(this, new ActionCallback(23, this, intent),
                        "final_result");
            }
        } else {
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
        // Posted to the main looper to run two seconds after this method, whichever path was taken
        // above.
        new Handler(Looper.getMainLooper()).postDelayed(
                new AiGenerateDelayedRunnable(this, 1), 2000L);
    }
}
