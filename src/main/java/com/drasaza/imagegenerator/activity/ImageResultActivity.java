/*
 * Shows an AI tool's result over its source picture and handles what comes next. Buttons and
 * dialogs set pendingAction and call performPendingAction. Saving and the watermark run in place.
 * Steps that leave the screen first show the exit dialog while the picture is unsaved;
 * exitWithoutSaving then routes to home, the gallery or AiProcessingActivity. saveImage passes
 * only with rewardGranted or b_2.z and hands resultBitmap to SaveImageTask. Both bitmaps are
 * static, so the screen that opens this one sets them before starting it.
 */
package com.drasaza.imagegenerator.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.media.session.b_2;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.models.AIFaceswapModel;
import com.drasaza.imagegenerator.models.AIToolModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import api.ApiService;
import api.RetrofitHolder;
import app.ads.Analytics;
import app.deform.ui.SeekBarListener;
import app.media.TaggedCallbackHolder;
import app.ui.adapters.ToolAdapter;
import base.BaseActivity;
import listeners.RewardDialogCallback;

/**
 * An AI tool's result with a before/after slider. The result comes in resultBitmap or as the
 * "url" extra; the source picture in sourceBitmap. Saving needs a rewarded ad or premium; leaving
 * an unsaved result asks first (exit dialog), and pendingAction is the step to take afterwards.
 */
public class ImageResultActivity extends BaseActivity implements RewardDialogCallback {
    /**
     * Static so the opening screen can hand the pictures over; when a "url" extra is given, the
     * Glide load writes resultBitmap as well.
     */
    public static Bitmap resultBitmap;
    public static Bitmap sourceBitmap;
    public Analytics analytics;
    /** Face-swap categories shown as tabs, and their codes by tab position. */
    public List faceswapCategories = new ArrayList();
    public List categoryCodes = new ArrayList();
    public CategoryPagerAdapter categoryPagerAdapter;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public boolean categoriesLoaded;
    // The face-swap category shown first.
    public String selectedCode;
    public View imageContainer;
    public ImageView resultImage;
    public ImageView overlayImage;
    /** The part of the result left of the slider; resultView and revealLayout are this one view. */
    public View revealLayout;
    public View resultView;
    public SeekBar compareSeekBar;
    public int containerWidth;
    public View watermarkView;
    public Dialog saveDialog, exitDialog;
    // The module the result came from (ENHANCE_PHOTOS, AI_FILTERS, ...).
    public String featureType;
    // NAV_HOME, CHANGE_PHOTO, AI_FILTERS, FACE_SWAP, MORE_TOOLS (after a save), SAVE_IMAGE or
    // watermark (after premium or a reward); "" for none.
    public String pendingAction = "";
    // The AI filters and the face model a follow-up generation uses (AI_FILTERS, FACE_SWAP).
    public List aiFilterModels = new ArrayList();
    public int selectedIndex;
    public AIFaceswapModel faceSwapModel;
    // "More tools": the other AI tools, to run on this result; the one chosen and where from.
    public ToolAdapter toolAdapter;
    public String selectedToolCode, toolSource;
    /**
     * showInterstitialOnSave starts true; when it is cleared, saveImage forces openShareDirectly.
     */
    public boolean removeWatermark, rewardGranted, showInterstitialOnSave = true;
    public boolean isSaving, imageSaved, openShareDirectly, adShown, isDialogShowing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_result);
        analytics = Analytics.getInstance(this);
        featureType = getIntent().getStringExtra("module");
        imageContainer = findViewById(R.id.imageContainer);
        resultImage = findViewById(R.id.resultImage);
        overlayImage = findViewById(R.id.overlayImage);
        // A single view stored under both names, so either field reaches it.
        revealLayout = resultView = findViewById(R.id.revealLayout);
        compareSeekBar = findViewById(R.id.compareSeekBar);
        watermarkView = findViewById(R.id.resultWatermark);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            // The picture from the URL is the result that is saved and shared.
            Glide.with(this).asBitmap().load(url).into(new BitmapImageViewTarget(resultImage) {
                @Override
                protected void setResource(Bitmap bitmap) {
                    // Storing the loaded bitmap here makes the URL picture the one saveImage
                    // saves; until Glide delivers, resultBitmap keeps its earlier value.
                    super.setResource(resultBitmap = bitmap);
                }
            });
        } else {
            resultImage.setImageBitmap(resultBitmap);
        }
        overlayImage.setImageBitmap(sourceBitmap);
        compareSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 4));
        // Layout listener kind 0 gets this activity after layout, when the container's size is
        // known.
        imageContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(this, 0));

        findViewById(R.id.resultBack).setOnClickListener(new ImageResultBackListener(this));
        findViewById(R.id.resultHome).setOnClickListener(new ImageResultExitListener(this));
        findViewById(R.id.resultSaveImage).setOnClickListener(view -> saveImage());
        // Share is a save with openShareDirectly set, so the save task goes on to sharing.
        findViewById(R.id.resultShare).setOnClickListener(view -> {
            openShareDirectly = true;
            saveImage();
        });
        findViewById(R.id.resultRemoveWatermark).setOnClickListener(new ImageResultWatermarkListener(this));
        findViewById(R.id.resultEdit).setOnClickListener(new EditPhotoClickListener(this));
        findViewById(R.id.resultReport).setOnClickListener(new ShareResultClickListener(this));
        // Change photo is a leaving step, so performPendingAction shows the exit dialog first if
        // the picture is unsaved.
        findViewById(R.id.resultChangePhoto).setOnClickListener(view -> {
            pendingAction = "CHANGE_PHOTO";
            performPendingAction();
        });

        saveDialog = new Dialog(this);
        saveDialog.setContentView(R.layout.dialog_save_result);
        saveDialog.findViewById(R.id.saveReward).setOnClickListener(new RewardSaveClickListener(this));
        saveDialog.findViewById(R.id.savePremium).setOnClickListener(new SavePremiumClickListener(this));
        exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.dialog_result_exit);
        exitDialog.findViewById(R.id.exitWithoutSaving).setOnClickListener(new ResultExitDialogExitListener(this));
        exitDialog.findViewById(R.id.exitSave).setOnClickListener(new ResultExitDialogSaveListener(this));
        exitDialog.findViewById(R.id.exitPremium).setOnClickListener(new ResultExitPremiumListener(this));
        exitDialog.findViewById(R.id.exitRewardSave).setOnClickListener(new ResultRewardSaveListener(this));

        toolAdapter = new ToolAdapter(0);
        toolAdapter.activity = this;
        toolAdapter.items = new ArrayList();
        // codes and icons are parallel arrays read at the same index. The current module is
        // skipped: with featureType "REMOVE_BG", four tools are listed. Each code also serves as
        // the tool's title argument.
        String[] codes = {"ENHANCE_PHOTOS", "REMOVE_BG", "RESTORE_PHOTOS", "COLORIZE_PHOTOS", "AI_FILTERS"};
        int[] icons = {R.drawable.ic_onboarding_enhance, R.drawable.ic_remove_bg_color, R.drawable.ic_onboarding_restore,
                R.drawable.result_tool_colorize, R.drawable.ic_onboarding_filters};
        for (int i = 0; i < codes.length; i++) {
            if (!codes[i].equals(featureType)) {
                toolAdapter.items.add(new AIToolModel(codes[i], codes[i], icons[i]));
            }
        }
        RecyclerView tools = findViewById(R.id.resultTools);
        tools.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        tools.setAdapter(toolAdapter);

        // A face swap offers the other faces, a tab per category, to swap in instead.
        viewPager = findViewById(R.id.resultCategoryPager);
        tabLayout = findViewById(R.id.resultCategoryTabs);
        if ("FACE_SWAP".equals(featureType)) {
            // The face-swap category b_2.B is the one shown first.
            selectedCode = b_2.B;
            categoryPagerAdapter = new CategoryPagerAdapter(this);
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            tabLayout.addOnTabSelectedListener(new CategoryViewBinder(this, Typeface.DEFAULT_BOLD, Typeface.DEFAULT, 0));
            // Categories load asynchronously; TaggedCallbackHolder kind 28 gets the response
            // together with this activity.
            RetrofitHolder.getRetrofit().create(ApiService.class).getFaceswapCategories()
                    .enqueue(new TaggedCallbackHolder(this, 28));
        }
    }

    // Back leaves at once only once the picture is saved.
    @Override
    public void onBackPressed() {
        // Until imageSaved is true, back shows the exit dialog instead of leaving.
        if (!imageSaved) {
            exitDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    /** Saves the result, once a rewarded ad or premium allows it; otherwise offers both. */
    public void saveImage() {
        // Without a reward or b_2.z nothing is saved; the save dialog offers a rewarded ad or
        // premium instead.
        if (!rewardGranted && !b_2.z) {
            isDialogShowing = true;
            saveDialog.show();
            return;
        }
        // isSaving stops a second SaveImageTask from starting while it is set.
        if (isSaving) {
            return;
        }
        isSaving = true;
        // After the exit dialog's rewarded ad no interstitial follows; the save goes on to sharing.
        if (!showInterstitialOnSave) {
            openShareDirectly = true;
        }
        // A pending step runs after the save (mode 1); otherwise the picture goes on to sharing.
        new SaveImageTask(this, resultBitmap, pendingAction.isEmpty() ? 0 : 1).execute();
    }

    /** Goes on with pendingAction: a step that leaves the result asks to save it first. */
    public void performPendingAction() {
        // SAVE_IMAGE and watermark clear pendingAction before acting, so a later call does not
        // repeat them. Other values are kept so exitWithoutSaving can still read them after the
        // dialog.
        switch (pendingAction) {
            case "SAVE_IMAGE":
                pendingAction = "";
                saveImage();
                break;
            case "watermark":
                pendingAction = "";
                // The flag records that the watermark is off, and hiding the view takes it off the
                // screen.
                removeWatermark = true;
                watermarkView.setVisibility(View.GONE);
                break;
            default:
                if (!imageSaved) {
                    exitDialog.show();
                } else {
                    exitWithoutSaving();
                }
        }
    }

    /** Takes the pending step without saving; with none, leaves the result. */
    public void exitWithoutSaving() {
        // An empty or unknown pendingAction reaches the default branch and simply closes the
        // screen.
        switch (pendingAction) {
            case "NAV_HOME":
                goHome();
                break;
            case "CHANGE_PHOTO":
                changePhoto();
                break;
            case "AI_FILTERS":
                openAiFilters();
                break;
            case "FACE_SWAP":
                openFaceSwap();
                break;
            case "MORE_TOOLS":
                openMoreTools();
                break;
            default:
                finish();
        }
    }

    public void goHome() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with NEW_TASK brings an existing MainActivity forward and closes the
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    // Another photo for the same tool.
    public void changePhoto() {
        Intent intent = new Intent(this, GalleryActivity.class);
        intent.putExtra("module", featureType);
        startActivity(intent);
        finish();
    }

    // The source picture again, through the chosen AI filter.
    public void openAiFilters() {
        // Sets b_2.M to the style index of the filter at selectedIndex, which has to be a valid
        // index into aiFilterModels.
        b_2.M = ((com.drasaza.imagegenerator.models.AIFiltersModel) aiFilterModels.get(selectedIndex)).getStyleIndex();
        openProcessing("AI_FILTERS", null, sourceBitmap);
    }

    // The source picture again, with the chosen face.
    public void openFaceSwap() {
        // b_2.C receives the chosen face's code, and the face's image URL goes as the image_url
        // extra.
        b_2.C = faceSwapModel.getCode();
        openProcessing("FACE_SWAP", faceSwapModel.getImageUrl(), sourceBitmap);
    }

    // A tool's button: the same as its tile.
    public void onItemClick(View view) {
        selectedToolCode = ((AIToolModel) toolAdapter.items.get(toolAdapter.selectedPosition)).getCode();
        toolSource = "MORE_TOOLS";
        openSelectedTool();
    }

    public void openSelectedTool() {
        // toolSource names the leaving step ("MORE_TOOLS" from onItemClick), so an unsaved result
        // first shows the exit dialog.
        pendingAction = toolSource;
        performPendingAction();
    }

    // The result through the tool chosen from "more tools".
    public void openMoreTools() {
        openProcessing(selectedToolCode, null, resultBitmap);
    }

    private void openProcessing(String module, String imageUrl, Bitmap picture) {
        // The bitmap goes over through a static field, set before startActivity. Every route here
        // finishes this screen, so back from processing does not return to it.
        AiProcessingActivity.sharedBitmap = picture;
        Intent intent = new Intent(this, AiProcessingActivity.class);
        intent.putExtra("enhance_result", true);
        intent.putExtra("module", module);
        intent.putExtra("image_url", imageUrl);
        startActivity(intent);
        finish();
    }

    public void openPremiumScreen() {
        // Request code 101 matches the check in onActivityResult.
        startActivityForResult(b_2.m(this), 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK: with premium the step that waited for it goes on.
        if (requestCode == 101 && resultCode == -1) {
            // Premium counts as a granted reward, so saveImage passes its check when the pending
            // step runs.
            rewardGranted = true;
            performPendingAction();
        }
    }

    // The reward dialog (b_2.B, for the watermark): its ad's reward or premium lets pendingAction
    // go on.
    @Override
    public void setDialogVisible(boolean visible) {
        isDialogShowing = visible;
    }

    @Override
    public void onPremium() {
        openPremiumScreen();
    }

    @Override
    public void onBack() {
        // Dropping the step sends a later performPendingAction to its default branch: the exit
        // dialog if unsaved, otherwise exitWithoutSaving, whose default branch finishes the
        // screen.
        pendingAction = "";
    }

    @Override
    public void onGenerate() {
        // Once the reward dialog's ad pays out, the waiting step, for example "watermark", goes
        // ahead.
        performPendingAction();
    }
}
