package com.drasaza.imagegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drasaza.imagegenerator.activity.EditImageActivity;
import com.drasaza.imagegenerator.activity.FinalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.ads.AppOpenLoadingDialog;
import app.deform.ui.DeformEditorFragment;
import app.sticker.TextSticker;
import photoeditor.BrushDrawingView;

/** The edit screen: each tool changes the picture or adds its sticker; save reaches the final screen. */
@RunWith(RobolectricTestRunner.class)
public class EditImageTest {
    static {
        LocalSettings.pointAtLocalServer();
    }

    private static final int RED = Color.rgb(200, 40, 40);

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    // The editor on a red photo file, as the picker hands it on. Robolectric's decoder keeps no
    // pixels, so once loaded the picture is swapped for the same photo in memory.
    private static EditImageActivity open() throws Exception {
        Bitmap photo = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "edit.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class).putExtra("SELECTED_PHOTOS", file.getPath());
        EditImageActivity activity = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        waitFor(() -> activity.photoEditorView.getCurrentBitmap() != null);
        activity.photoEditorView.setImageSource(photo);
        return activity;
    }

    // The final screen comes after the interstitial, which the user closes.
    static void assertFinalScreenAfterTheAd(Activity activity) throws InterruptedException {
        waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing() && !(latest instanceof AppOpenLoadingDialog)) {
                latest.dismiss();
            }
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        assertEquals(FinalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static View dialog(EditImageActivity activity, String tag) throws InterruptedException {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    // Clicks the view, then waits for a new picture.
    private static void changesPicture(EditImageActivity activity, View view) throws InterruptedException {
        Bitmap before = activity.photoEditorView.getCurrentBitmap();
        view.performClick();
        waitFor(() -> activity.photoEditorView.getCurrentBitmap() != before);
    }

    @Test
    public void filterPickedAndAppliedIsDrawnIntoThePicture() throws Exception {
        EditImageActivity activity = open();
        activity.findViewById(R.id.editToolFilter).performClick();
        waitFor(() -> activity.filterRecyclerView.getChildCount() > 1);
        activity.filterRecyclerView.getChildAt(1).performClick(); // "Mono"
        changesPicture(activity, activity.findViewById(R.id.editPanelApply));
        Bitmap picture = activity.photoEditorView.getCurrentBitmap();
        int pixel = picture.getPixel(75, 75);
        assertEquals(Color.red(pixel), Color.blue(pixel));
        assertEquals(View.VISIBLE, activity.toolsLayout.getVisibility());
    }

    @Test
    public void textAppliedInTheStyleEditorBecomesATextSticker() throws Exception {
        EditImageActivity activity = open();
        activity.findViewById(R.id.editToolText).performClick();
        View editor = dialog(activity, "TextStyleFragment");
        ((EditText) editor.findViewById(R.id.text_style_input)).setText("Hello");
        editor.findViewById(R.id.text_style_apply).performClick();
        assertEquals("Hello", ((TextSticker) activity.photoEditorView.getStickers().get(0)).styleSettings.text);
    }

    @Test
    public void stickerPickedThenDoneIsDrawnIntoThePicture() throws Exception {
        EditImageActivity activity = open();
        activity.findViewById(R.id.editToolSticker).performClick();
        ViewPager pager = activity.findViewById(R.id.editStickerPager);
        waitFor(() -> pager.getChildCount() > 0 && ((RecyclerView) pager.getChildAt(0)).getChildCount() > 0);
        ((RecyclerView) pager.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(1, activity.photoEditorView.getStickers().size());
        changesPicture(activity, activity.findViewById(R.id.editStickerDone));
        assertTrue(activity.photoEditorView.getStickers().isEmpty());
    }

    @Test
    public void magicBrushStrokeIsDrawnIntoThePicture() throws Exception {
        EditImageActivity activity = open();
        activity.findViewById(R.id.editToolBrush).performClick();
        activity.magicTab.performClick();
        BrushDrawingView brush = activity.photoEditorView.getBrushDrawingView();
        assertEquals(3, brush.brushType);
        brush.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        brush.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 60, 0));
        brush.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 90, 60, 0));
        assertEquals(1, brush.drawnPaths.size());
        changesPicture(activity, activity.findViewById(R.id.editBrushDone));
        assertTrue(brush.drawnPaths.isEmpty() && !brush.drawingMode);
    }

    @Test
    public void bodyReshapeFaceHandleBloatsAndApplyHandsThePictureBack() throws Exception {
        EditImageActivity activity = open();
        activity.findViewById(R.id.editToolReshape).performClick();
        View editor = dialog(activity, "DeformEditorFragment");
        DeformEditorFragment deform = (DeformEditorFragment) activity.getSupportFragmentManager().findFragmentByTag("DeformEditorFragment");
        waitFor(() -> deform.deformFilter != null);
        editor.findViewById(R.id.face_tool).performClick();
        assertEquals(1, deform.stickerView.getStickers().size());
        deform.rotationRuler.setCurrentDegrees(10);
        assertEquals(10, deform.deformFilter.bloats.size());
        changesPicture(activity, editor.findViewById(R.id.deform_apply));
    }

    @Test
    public void squareSplashAndCropDialogsHandTheirPictureBack() throws Exception {
        EditImageActivity activity = open();
        activity.findViewById(R.id.editToolSquare).performClick();
        changesPicture(activity, dialog(activity, "InstaDialog").findViewById(R.id.overlay_save));
        activity.findViewById(R.id.editToolSplash).performClick();
        changesPicture(activity, dialog(activity, "SplashDialog").findViewById(2131362446));
        activity.findViewById(R.id.editToolCrop).performClick();
        changesPicture(activity, dialog(activity, "CropDialogFragment").findViewById(R.id.okIv));
    }

    @Test
    public void saveWritesThePictureAndOpensTheFinalScreen() throws Exception {
        EditImageActivity activity = open();
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        activity.findViewById(R.id.editSave).performClick();
        assertFinalScreenAfterTheAd(activity);
        assertEquals('P', saved.toByteArray()[1]); // a PNG
    }
}
