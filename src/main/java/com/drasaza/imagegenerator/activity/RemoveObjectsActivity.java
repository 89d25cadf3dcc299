/*
 * Loads a photo, lets the user mark areas with a brush, and swaps in the returned image. onCreate
 * takes the picture from one of three sources, builds a PhotoEditor around the view's brush and GL
 * surface, builds a discard dialog, and in two of those branches calls bindListeners once the
 * image is in place. startRemoval puts the screen into its loading state and runs DispatchTask on
 * a new thread, and setImageFromBase64 installs a decoded result image and rearms the brush.
 * isSubmitting is set by startRemoval and cleared by both result callbacks, while isExiting gates
 * the discard dialog.
 */
package com.drasaza.imagegenerator.activity;

import com.drasaza.imagegenerator.R;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.AdManager;
import app.ads.Analytics;
import app.ads.AppCheckTokenHolder;
import app.ads.AppOpenLoadingDialog;
import base.BaseActivity;
import callbacks.CallbackDispatcher;
import callbacks.ResultCallback;
import callbacks.ResultListener;
import editor.PhotoEditor;
import exif.ExifReader;
import glview.FilterSurfaceView;
import imaging.BitmapScaler;
import localization.Localizer;
import photoeditor.BrushDrawingView;
import photoeditor.PhotoEditorListener;
import photoeditor.ViewType;
import tasks.SaveTask;
import app.deform.ui.EditorTouchListener;
import app.deform.ui.SeekBarListener;
import util.DensityUtils;
import utils.ActivityUtils;
import app.task.DispatchTask;

import com.airbnb.lottie.LottieAnimationView;
import com.drasaza.imagegenerator.util.view.PhotoEditorView;
import com.drasaza.imagegenerator.util.view.ZoomLayout;
import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Screen where the user brushes over parts of a photo and submits them for removal; the result
 * arrives through onSuccess or onGenerationFailed.
 */
public class RemoveObjectsActivity extends BaseActivity implements ResultCallback, PhotoEditorListener, ResultListener {
    /**
     * Static, so it outlives this instance: the file branch of onCreate stores the loaded image
     * here, and a later launch with use_bitmap set reads it back instead of decoding again.
     */
    public static Bitmap sourceBitmap;
    public Analytics analytics;
    public PhotoEditorView photoEditorView;
    public PhotoEditor brushController;
    public ZoomLayout zoomLayout;
    public SeekBar brushSizeSeekBar;
    public Bitmap currentBitmap;
    public ImageView touchOverlayView;
    public ImageView backButton;
    public ImageView helpButton;
    public LottieAnimationView loadingAnimation;
    public View loadingView;
    public ConstraintLayout bottomPanel;
    public ConstraintLayout errorPanel;
    public MaterialButton removeButton;
    public MaterialButton applyButton;
    public AppCheckTokenHolder preferences;
    public Dialog discardDialog;
    /**
     * Exposed through isBusy and setBusy; retryGeneration clears it before submitting again.
     */
    public boolean isBusy = false;
    /**
     * True from startRemoval until onSuccess or onGenerationFailed runs.
     */
    public boolean isSubmitting = false;
    public boolean isSaved = false;
    /**
     * Set by onBackPressed so a second back press neither reopens the discard dialog nor requests
     * another ad.
     */
    public boolean isExiting = false;
    /**
     * Set when a successful result takes the free generation count from above zero to zero or
     * below.
     */
    public boolean hasConsumedCredit = false;
    public final String induced_photo = "";

    @Override
    public final boolean isBusy() {
        return this.isBusy;
    }

    /**
     * Called from onCreate only after an image source has been set; the back, help, exit, close
     * and save buttons, the overlay, the apply and remove buttons and the brush size seek bar each
     * get a listener object holding this activity.
     */
    public final void bindListeners() {
        backButton.setOnClickListener(new UndoObjectsClickListener(this));

        helpButton.setOnClickListener(new RemoveObjectsRedoListener(this));

        findViewById(R.id.remove_exit).setOnClickListener(new RemoveObjectsExitListener(this));

        findViewById(R.id.remove_close).setOnClickListener(new RemoveObjectsCloseListener(this));

        findViewById(R.id.remove_save).setOnClickListener(new RemoveObjectsSaveListener(this));

        // onCreate already passed the PhotoEditor to this same setter; this later call passes a
        // CallbackDispatcher of type 14 for the same brush view.
        photoEditorView.getBrushDrawingView().setBrushViewChangeListener(new CallbackDispatcher(this, 14));

        touchOverlayView.setOnTouchListener(new EditorTouchListener(this, 3));

        applyButton.setOnClickListener(new ApplyButtonClickListener(this));

        removeButton.setOnClickListener(new RemoveButtonClickListener(this));

        brushSizeSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 6));

        // Runs the b_2 task of type 13 through the editor view's message queue, 300 ms after
        // binding.
        photoEditorView.postDelayed(new com.applovin.impl.communicator.b_2(this, 13), 300);
    }

    /**
     * Reached from onActivityResult and retryGeneration; it hides the bottom panel and the
     * overlay, shows the loading views, and does the work in DispatchTask type 8 on a new thread
     * so the UI thread is not blocked.
     */
    public final void startRemoval() {
        this.analytics.logEvent("REMOVE_OBJECTS", "SUBMIT");
        this.isSubmitting = true;
        this.loadingView.setVisibility(View.VISIBLE);
        this.bottomPanel.setVisibility(View.INVISIBLE);
        this.loadingAnimation.setVisibility(View.VISIBLE);
        this.touchOverlayView.setVisibility(View.GONE);
        Thread thread = new Thread(new DispatchTask(this, 8));
        thread.start();
    }

    public final void setImageFromBase64(String new_edited_pic) {
        String base64Image = new_edited_pic;
        // Flag 0 is Base64.DEFAULT; if the bytes are not a decodable image, decodeByteArray
        // returns null and that null becomes the current bitmap.
        byte[] imageBytes = Base64.decode(base64Image, 0);
        Bitmap decodedBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        // Existing strokes are cleared and drawing is paused before the new image goes in, then
        // the brush is configured again and drawing is turned back on.
        this.brushController.clearAllViews();
        this.brushController.setBrushDrawingMode(false);
        this.touchOverlayView.setVisibility(View.VISIBLE);
        this.currentBitmap = decodedBitmap;
        this.photoEditorView.setImageSource(this.currentBitmap);
        this.brushController.setBrushType(1);
        this.brushController.setBrushColor(this.getResources().getColor(R.color.color_light));
        this.brushController.refreshBrush();
        this.brushController.setBrushDrawingMode(true);
        this.loadingAnimation.setVisibility(View.GONE);
        // After a result, the remove button gives way to the apply button.
        this.removeButton.setVisibility(View.GONE);
        this.applyButton.setVisibility(View.VISIBLE);
        this.loadingView.setVisibility(View.GONE);
        this.bottomPanel.setVisibility(View.VISIBLE);

    }

    public final void onStateChanged(int state) {
    }

    @Override
    public final void onStartViewChange() {
    }

    @Override
    public final void onStopViewChange() {
    }

    @Override
    public final void onGenerationFailed(int error_code) {
        // Logs the error code, clears the strokes and shows the error panel, with the apply button
        // and bottom panel left visible.
        this.analytics.logEvent("REMOVE_OBJECTS", "FAIL");
        this.analytics.logResult(error_code, "REMOVE_OBJECTS", "FAILURE");
        this.isSubmitting = false;
        Toast.makeText(this, Localizer.getString("went_wrong"), Toast.LENGTH_SHORT).show();
        this.brushController.clearAllViews();
        this.loadingAnimation.setVisibility(View.GONE);
        this.errorPanel.setVisibility(View.VISIBLE);
        this.loadingView.setVisibility(View.GONE);
        this.removeButton.setVisibility(View.GONE);
        this.applyButton.setVisibility(View.VISIBLE);
        this.bottomPanel.setVisibility(View.VISIBLE);

    }

    @Override
    public final void onDrawStart() {
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void onDiscard() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 101, the code openGallery uses, together with RESULT_OK (-1) starts a
        // removal; any other result is ignored.
        if (requestCode != 101 || resultCode != -1) {
            return;
        }
        startRemoval();
    }

    @Override
    public final void onBackPressed() {
        // Back does nothing once isExiting is set; otherwise it shows the dialog and loads a
        // native ad into the dialog's ad frame.
        if (this.isExiting) {
            return;
        }
        this.analytics.logEvent("REMOVE_OBJECTS", "BACK");
        this.isExiting = true;
        this.discardDialog.show();
        AdManager.loadDialogNativeAd(this, (ViewGroup) this.discardDialog.findViewById(R.id.screens_ad_frame), this.discardDialog);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        android.support.v4.media.session.b_2.g(this.getWindow());
        this.setContentView(R.layout.activity_remove_objects);
        this.analytics = Analytics.getInstance(this);
        this.analytics.logScreen("REMOVE_OBJECTS");
        this.preferences = AppCheckTokenHolder.getInstance(this.getApplicationContext());
        new AppOpenLoadingDialog(this, 0);

        photoEditorView = findViewById(R.id.remove_editor);
        loadingAnimation = findViewById(R.id.remove_loading_animation);
        View appTitleView = findViewById(R.id.remove_save_label);
        loadingView = findViewById(R.id.remove_loading);
        backButton = findViewById(R.id.splash_close);
        helpButton = findViewById(R.id.splash_undo);
        removeButton = findViewById(R.id.remove_button);
        applyButton = findViewById(R.id.remove_apply_button);
        bottomPanel = findViewById(R.id.remove_bottom_panel);
        errorPanel = findViewById(R.id.remove_error_panel);
        touchOverlayView = findViewById(R.id.remove_compare);
        zoomLayout = findViewById(R.id.remove_zoom);
        brushSizeSeekBar = findViewById(R.id.remove_brush_size);
        photoEditorView.setVisibility(View.INVISIBLE);

        PhotoEditorView photoEditorView = this.photoEditorView;
        BrushDrawingView brushView = photoEditorView.getBrushDrawingView();
        FilterSurfaceView renderView = photoEditorView.getGLSurfaceView();
        // The PhotoEditor is assembled by hand: it gets the parent view, its brush view and GL
        // surface, and empty lists for added and redo views before any brush call is made on it.
        PhotoEditor photoEditor = new PhotoEditor();
        photoEditor.parentView = photoEditorView;
        photoEditor.brushDrawingView = brushView;
        photoEditor.glSurfaceView = renderView;
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService("layout_inflater");
        brushView.setBrushViewChangeListener(photoEditor);
        photoEditor.addedViews = new ArrayList<>();
        photoEditor.redoViews = new ArrayList<>();

        this.brushController = photoEditor;
        photoEditor.listener = this;

        Bundle activityArguments = this.getIntent().getExtras();
        boolean useBitmap = this.getIntent().getBooleanExtra("use_bitmap", false);

        // Built once per activity; it is not cancelable, so the back key and outside taps do not
        // close it.
        this.discardDialog = new Dialog(this, R.style.FullScreenDialogStyle);
        this.discardDialog.requestWindowFeature(1);
        this.discardDialog.setCancelable(false);
        this.discardDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        Window hiddenRedundantWindow = this.discardDialog.getWindow();
        WindowManager.LayoutParams layoutParams = hiddenRedundantWindow.getAttributes();

        // The dialog window is transparent, has no title (feature 1), sits at gravity 80
        // (Gravity.BOTTOM) and is sized -2 (WRAP_CONTENT) in both directions.
        layoutParams.gravity = 80;
        layoutParams.height = -2;
        layoutParams.width = -2;

        hiddenRedundantWindow.setAttributes(layoutParams);
        this.discardDialog.setContentView(R.layout.dialog_discard_changes);

        ImageView closeDiscardDialog = this.discardDialog.findViewById(R.id.dialog_close);
        TextView discardButton = this.discardDialog.findViewById(R.id.dialog_positive);
        TextView cancelButton = this.discardDialog.findViewById(R.id.dialog_negative);
        discardButton.setText(Localizer.getString("discard_changes"));
        cancelButton.setText(Localizer.getString("cancel"));
        TextView discardDialogTitle = this.discardDialog.findViewById(R.id.dialog_title);

        discardDialogTitle.setText(Localizer.getString("discard_changes"));
        TextView discardDialogSubtitle = this.discardDialog.findViewById(R.id.dialog_subtitle);

        discardDialogSubtitle.setVisibility(View.GONE);

        // The three dialog views share RemoveObjectsDialogClickListener, told apart by 0 for
        // close, 1 for discard and 2 for cancel.
        closeDiscardDialog.setOnClickListener(new RemoveObjectsDialogClickListener(this, 0));

        discardButton.setOnClickListener(new RemoveObjectsDialogClickListener(this, 1));

        cancelButton.setOnClickListener(new RemoveObjectsDialogClickListener(this, 2));

        // Image sources in order of priority: the static sourceBitmap when use_bitmap is true, a
        // demo image loaded by SaveTask type 5 when demoImages is set, otherwise the file named by
        // SELECTED_PHOTOS.
        if (useBitmap) {

            this.currentBitmap = sourceBitmap;
            this.photoEditorView.setImageSource(this.currentBitmap);
            this.brushController.setBrushType(1);
            this.brushController.setBrushDrawingMode(true);
            this.brushController.setBrushColor(this.getResources().getColor(R.color.color_light));
            this.brushController.refreshBrush();
            this.brushController.setBrushSize(80.0F);
            this.bindListeners();
        } else if (activityArguments != null && activityArguments.getBoolean("demoImages", false)) {
            String[] demoImageIds = new String[1];
            String demoImageId = activityArguments.getString("demo_images_id");
            demoImageIds[0] = demoImageId;

            // Unlike the other two branches, this one neither sets up the brush nor calls
            // bindListeners here.
            new SaveTask(this, 5).execute(demoImageIds);
        } else {
            String photoPath = this.getIntent().getStringExtra("SELECTED_PHOTOS");
            File file = new File(photoPath);
            Uri photoUri = Uri.fromFile(file);

            try {
                this.currentBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), photoUri);
                int height = currentBitmap.getHeight();
                int width = currentBitmap.getWidth();
                boolean isLandscape = width > height;
                int maxSize = 1920;
                // Caps the shorter side at 1920 while keeping the ratio: a 3000x4000 portrait is
                // scaled by 1920/3000 = 0.64 to 1920x2560.
                if (maxSize < Math.min(height, width)) {
                    float scale = (float) maxSize / (!isLandscape ? width : height);
                    this.currentBitmap = BitmapScaler.scale(currentBitmap, (int) (width * scale), (int) (height * scale));
                }

                ExifReader exifReader = new ExifReader(this.getContentResolver().openInputStream(photoUri));

                // Applies the EXIF orientation read from a fresh stream of the same file; the
                // oriented bitmap becomes current and is also kept in the static sourceBitmap.
                Bitmap rotateBitmap = DensityUtils.applyExifOrientation(this.currentBitmap, exifReader.getOrientation());
                if (rotateBitmap != currentBitmap) {
                    currentBitmap = rotateBitmap;
                }
                sourceBitmap = currentBitmap;
            } catch (IOException e) {
                currentBitmap = null;
            }
            // Brush setup mirrors the use_bitmap branch: type 1, drawing on, light colour, size
            // 80, then bindListeners.
            this.photoEditorView.setImageSource(this.currentBitmap);
            this.brushController.setBrushType(1);
            this.brushController.setBrushDrawingMode(true);
            this.brushController.setBrushColor(this.getResources().getColor(R.color.color_light));
            this.brushController.refreshBrush();
            this.brushController.setBrushSize(80.0F);
            this.bindListeners();
        }

        TextView remove_objects_v1 = this.findViewById(R.id.remove_title);
        remove_objects_v1.setText(Localizer.getString("remove_objects"));

        TextView remove_objects_screen_title_v1 = this.findViewById(R.id.remove_screen_title);
        remove_objects_screen_title_v1.setText(Localizer.getString("remove_objects"));

        TextView remove_objects_brush_width = this.findViewById(R.id.remove_brush_width);
        remove_objects_brush_width.setText(Localizer.getString("brush_width"));

        TextView remove_objects_help_text = this.findViewById(R.id.remove_help_text);
        remove_objects_help_text.setText(Localizer.getString("remove_objects_help"));

        // The apply and remove buttons show the same remove_selected label.
        TextView remove_selected = this.findViewById(R.id.remove_apply_button);
        remove_selected.setText(Localizer.getString("remove_selected"));

        TextView remove_selected_2 = this.findViewById(R.id.remove_button);
        remove_selected_2.setText(Localizer.getString("remove_selected"));

        TextView save_but = this.findViewById(R.id.remove_save_label);
        save_but.setText(Localizer.getString("save"));
    }

    @Override
    public final void onSuccess(String base64) {
        // The submission flag is cleared and success is logged before the destroyed or finishing
        // check, so both happen even when the screen is gone.
        this.isSubmitting = false;
        this.analytics.logEvent("REMOVE_OBJECTS", "SUCCESS");
        this.analytics.logResult(200, "REMOVE_OBJECTS", "SUCCESS");
        if (this.isDestroyed() || this.isFinishing()) {
            return;
        }

        // A null string and the literal text null both count as failure and get the same error
        // views as onGenerationFailed, but without its failure logging.
        if (base64 == null || base64.equals("null")) {
            Toast.makeText(this, Localizer.getString("went_wrong"), Toast.LENGTH_SHORT).show();
            this.brushController.clearAllViews();
            this.loadingAnimation.setVisibility(View.GONE);
            this.errorPanel.setVisibility(View.VISIBLE);
            this.loadingView.setVisibility(View.GONE);
            this.removeButton.setVisibility(View.GONE);
            this.applyButton.setVisibility(View.VISIBLE);
            this.bottomPanel.setVisibility(View.VISIBLE);
            return;
        }
        // The count is read around the decrement: with 1 before and 0 after, hasConsumedCredit
        // becomes true; with 0 before, or with 3 before and 2 after, it stays false.
        int before = ActivityUtils.getFreeGenerationCount(this);
        ActivityUtils.decrementFreeGenerationCount(this);
        int after = ActivityUtils.getFreeGenerationCount(this);
        if (before > 0 && after <= 0) {
            this.hasConsumedCredit = true;
        }
        // The result string is carried in an Analytics object of type 25 and passed to the
        // interstitial call with the placement final_result.
        Analytics analytics = new Analytics(this, base64, 25);
        AdManager.showInterstitial(this, analytics, "final_result");

    }

    @Override
    public final void setBusy(boolean busy) {
        this.isBusy = busy;
    }

    @Override
    public final void retryGeneration() {
        // Clears isBusy and then calls startRemoval again.
        this.isBusy = false;
        this.startRemoval();
    }

    @Override
    public final void openGallery() {
        // Uses request code 101 so onActivityResult can recognise the return, and marks the intent
        // with activity_result set to true.
        Intent pickIntent = android.support.v4.media.session.b_2.m(this);
        pickIntent.putExtra("activity_result", true);
        this.startActivityForResult(pickIntent, 101);
        this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public final void onViewAdded(ViewType mode, int prev_mode) {
    }

    @Override
    public final void onViewRemoved(ViewType mode, int current_mode) {
    }

    @Override
    public final void onDrawEnd() {
    }
}
