/*
 * Drives EditImageActivity through its tools under Robolectric. Each test writes a 150 x 150
 * photo, red left of x 80 and blue from there on, then opens the editor with its path and waits
 * for the decoded bitmap. It then clicks a tool, finishes that tool in its panel, dialog or
 * fragment, and checks either the bitmap handed back or the tool's own state. A handed-back
 * picture is detected by a new getCurrentBitmap object, and pixel checks compare with the known
 * red and blue regions. waitFor, assertFinalScreenAfterTheAd, show and afterTasks are
 * package-level helpers that other test classes here reuse.
 */
package com.drasaza.imagegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.canhub.cropper.CropImageView;
import com.drasaza.imagegenerator.activity.EditImageActivity;
import com.drasaza.imagegenerator.activity.FinalActivity;
import com.drasaza.imagegenerator.features.featuresfoto.mosaic.MosaicView;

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
import com.drasaza.imagegenerator.features.featuresfoto.sticker.adapter.RecyclerTabLayout;

import app.deform.ui.DeformEditorFragment;
import app.sticker.TextSticker;
import app.textstyle.TextStyleFragment;
import app.textstyle.TextStyleSettings;
import photoeditor.BrushDrawingView;

/** The edit screen: each tool changes the picture or adds its sticker; save reaches the final screen. */
@RunWith(RobolectricTestRunner.class)
public class EditImageTest {
    static {
        // Runs once when the class loads, before any editor is built.
        LocalSettings.pointAtLocalServer();
    }

    /**
     * Both colours keep green at 40 and differ in red and blue, so a grey pixel, a pushed edge or
     * white text each stands out from them.
     */
    private static final int RED = Color.rgb(200, 40, 40);
    private static final int BLUE = Color.rgb(40, 40, 200);

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 20 ms of real time for background threads, then advances the main
        // looper by a second to run posted and delayed work. 1500 rounds give about 30 seconds
        // before failing, and a condition that is already true returns without sleeping.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // The condition is evaluated once more for the verdict, so a supplier with side effects
        // runs one extra time.
        assertTrue(done.getAsBoolean());
    }

    // The editor on a 150 x 150 photo file, red with a blue band from x 80 on, as the picker hands
    // it on.
    private static EditImageActivity open() throws Exception {
        // ARGB_8888, so that pixel reads give back the exact colours.
        Bitmap photo = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(RED);
        Canvas canvas = new Canvas(photo);
        // The clip limits the blue to columns 80 to 149: pixel (75, 75) is red, while (90, 5) and
        // (100, 75) are blue.
        canvas.clipRect(80, 0, 150, 150);
        canvas.drawColor(BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "edit.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A single path string is passed under "SELECTED_PHOTOS".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class).putExtra("SELECTED_PHOTOS", file.getPath());
        EditImageActivity activity = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        // The photo is decoded off the main thread, and the editor is usable once it has a current
        // bitmap.
        waitFor(() -> activity.photoEditorView.getCurrentBitmap() != null);
        return activity;
    }

    // The final screen comes after the interstitial, which the user closes.
    static void assertFinalScreenAfterTheAd(Activity activity) throws InterruptedException {
        waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            // Every showing dialog except AppOpenLoadingDialog is dismissed on each round, which
            // closes the interstitial once it appears.
            if (latest != null && latest.isShowing() && !(latest instanceof AppOpenLoadingDialog)) {
                latest.dismiss();
            }
            // peek leaves the started intent in place, and the check below takes it.
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        assertEquals(FinalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static DialogFragment fragment(EditImageActivity activity, String tag) throws InterruptedException {
        // A fragment transaction commits after the click returns, so the tag is looked up until it
        // appears.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View dialog(EditImageActivity activity, String tag) throws InterruptedException {
        return fragment(activity, tag).getView();
    }

    // Clicks the view, then waits for a new picture.
    private static void changesPicture(EditImageActivity activity, View view) throws InterruptedException {
        Bitmap before = activity.photoEditorView.getCurrentBitmap();
        view.performClick();
        // The comparison is by identity, so a tool that redrew into the same bitmap object would
        // time out here.
        waitFor(() -> activity.photoEditorView.getCurrentBitmap() != before);
    }

    // The view drawn as the screen shows it (the host lays views out but draws them only when asked).
    static void show(View view) {
        // The bitmap is thrown away, and the call only runs the view's drawing. The view needs a
        // non-zero size, or createBitmap throws.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    // Waits for the tasks started so far, which AsyncTask runs one after another, and their results.
    static void afterTasks() throws InterruptedException {
        boolean[] ran = {false};
        // SERIAL_EXECUTOR runs its tasks in order, so the marker runs only after every task queued
        // before it. The one-item array gives the lambda something it can write to.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> ran[0] = true);
        waitFor(() -> ran[0]);
        // Results that the tasks posted to the main thread run here.
        ShadowLooper.idleMainLooper();
    }

    // A finger moved from (x0, y0) to (x1, y1).
    private static void stroke(View view, float x0, float y0, float x1, float y1) {
        // All three events share down time 0, and the move jumps straight to the end point with no
        // points between.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void filterPickedAndAppliedIsDrawnIntoThePicture() throws Exception {
        EditImageActivity activity = open();
        activity.findViewById(R.id.editToolFilter).performClick();
        waitFor(() -> activity.filterRecyclerView.getChildCount() > 1);
        // Picking "Mono" changes nothing until Apply.
        activity.filterRecyclerView.getChildAt(1).performClick(); // "Mono"
        changesPicture(activity, activity.findViewById(R.id.editPanelApply));
        Bitmap picture = activity.photoEditorView.getCurrentBitmap();
        int pixel = picture.getPixel(75, 75);
        // (75, 75) lies in the red part, whose red is 200 and blue 40, so equal channels mean the
        // filter was drawn in.
        assertEquals(Color.red(pixel), Color.blue(pixel));
        // Apply also brings the tools bar back.
        assertEquals(View.VISIBLE, activity.toolsLayout.getVisibility());
    }

    // The text tool's editor: the text typed and applied; the sticker it became.
    private static TextSticker typeText(EditImageActivity activity, String text) throws InterruptedException {
        activity.findViewById(R.id.editToolText).performClick();
        View editor = dialog(activity, "TextStyleFragment");
        ((EditText) editor.findViewById(R.id.text_style_input)).setText(text);
        editor.findViewById(R.id.text_style_apply).performClick();
        // The new sticker is taken at index 0, so this helper expects an editor with no stickers
        // yet.
        return (TextSticker) activity.photoEditorView.getStickers().get(0);
    }

    // The text sticker gets the stickers' panel; its Done draws the white text in, and save keeps it.
    @Test
    public void textAppliedThenDoneIsSavedWithThePicture() throws Exception {
        EditImageActivity activity = open();
        TextSticker sticker = typeText(activity, "Hello");
        assertEquals("Hello", sticker.styleSettings.text);
        // A text sticker opens the stickers' panel.
        assertEquals(View.VISIBLE, activity.stickerLayout.getVisibility());
        // The panel opens and the picture's view takes its new size; the text stays in its middle.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Done redraws the picture with the text drawn into it.
        changesPicture(activity, activity.findViewById(R.id.editStickerDone));
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The save's single insert goes to the first media-store entry, whose stream keeps the
        // bytes.
        shadowOf(activity.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        activity.findViewById(R.id.editSave).performClick();
        assertFinalScreenAfterTheAd(activity);
        Bitmap file = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        int white = 0;
        // This scans the middle third of the file: 50 to 99 in each direction for a 150-pixel
        // picture. Red and blue both have green 40, so only white text counts.
        for (int y = file.getHeight() / 3; y < file.getHeight() * 2 / 3; y++) {
            for (int x = file.getWidth() / 3; x < file.getWidth() * 2 / 3; x++) {
                white += Color.green(file.getPixel(x, y)) > 200 ? 1 : 0;
            }
        }
        // More than ten such pixels are required out of the 2500 scanned.
        assertTrue(white > 10);
    }

    @Test
    public void textStyleControlsGoIntoTheTextSticker() throws Exception {
        EditImageActivity activity = open();
        activity.findViewById(R.id.editToolText).performClick();
        View editor = dialog(activity, "TextStyleFragment");
        ViewPager colours = editor.findViewById(R.id.text_style_color_pager);
        colours.beginFakeDrag();
        // A drag of 0.6 of a page to the left settles on the next colour page, and the test
        // expects COLORS[1].
        colours.fakeDragBy(-colours.getWidth() * 0.6f);
        colours.endFakeDrag();
        ((SeekBar) editor.findViewById(R.id.text_style_size)).setProgress(40);
        CheckBox background = editor.findViewById(R.id.text_style_background);
        background.setChecked(true); // not by the user's touch: turned back off
        assertTrue(!background.isChecked());
        // Pressed first, so the click below counts as a touch and the box stays on.
        background.setPressed(true);
        background.performClick();
        ((SeekBar) editor.findViewById(R.id.text_style_background_alpha)).setProgress(55);
        // Apply copies the controls into the sticker's styleSettings.
        editor.findViewById(R.id.text_style_apply).performClick();
        TextStyleSettings style = ((TextSticker) activity.photoEditorView.getStickers().get(0)).styleSettings;
        assertEquals(Color.parseColor(TextStyleFragment.COLORS[1]), style.textColor);
        // Size progress 40 is stored as it is.
        assertEquals(40, style.textSize);
        assertTrue(style.backgroundEnabled);
        assertEquals(200, style.backgroundAlpha);
    }

    @Test
    public void textStickerDoubleTappedOpensTheTextEditorWhoseTextReplacesIt() throws Exception {
        EditImageActivity activity = open();
        TextSticker sticker = typeText(activity, "Hello");
        // The sticker's own centre is mapped through its matrix into the editor view's
        // coordinates.
        float[] centre = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
        sticker.matrix.mapPoints(centre);
        long now = SystemClock.uptimeMillis();
        // Two taps 100 ms apart, each held 50 ms under one down time, fall within the usual
        // double-tap window.
        for (int i = 0; i < 2; i++) {
            activity.photoEditorView.dispatchTouchEvent(MotionEvent.obtain(now, now + 100 * i, MotionEvent.ACTION_DOWN, centre[0], centre[1], 0));
            activity.photoEditorView.dispatchTouchEvent(MotionEvent.obtain(now, now + 100 * i + 50, MotionEvent.ACTION_UP, centre[0], centre[1], 0));
        }
        // The double tap shows the opacity bar and opens TextEditorDialogFragment.
        assertEquals(View.VISIBLE, activity.opacitySeekBar.getVisibility());
        // The editor's root holds the text field first and its confirm view second.
        ViewGroup editor = (ViewGroup) dialog(activity, "TextEditorDialogFragment");
        ((EditText) editor.getChildAt(0)).setText("Bye");
        editor.getChildAt(1).performClick();
        // There is still one sticker, so the new text replaced the old sticker rather than adding
        // another.
        assertEquals(1, activity.photoEditorView.getStickers().size());
        assertEquals("Bye", ((TextSticker) activity.photoEditorView.getStickers().get(0)).styleSettings.text);
    }

    @Test
    public void stickerPickedThenDoneIsDrawnIntoThePicture() throws Exception {
        EditImageActivity activity = open();
        activity.findViewById(R.id.editToolSticker).performClick();
        ViewPager pager = activity.findViewById(R.id.editStickerPager);
        // Pages and their items are created only after the pager lays out.
        waitFor(() -> pager.getChildCount() > 0 && ((RecyclerView) pager.getChildAt(0)).getChildCount() > 0);
        ((RecyclerView) pager.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(1, activity.photoEditorView.getStickers().size());
        changesPicture(activity, activity.findViewById(R.id.editStickerDone));
        // Done draws the sticker into the picture and empties the sticker list.
        assertTrue(activity.photoEditorView.getStickers().isEmpty());
    }

    @Test
    public void stickerTabShowsItsPageAndFollowsThePager() throws Exception {
        EditImageActivity activity = open();
        activity.findViewById(R.id.editToolSticker).performClick();
        RecyclerTabLayout tabs = activity.findViewById(R.id.editStickerTabs);
        ViewPager pager = activity.findViewById(R.id.editStickerPager);
        waitFor(() -> tabs.getChildCount() > 3);
        // Clicking the third tab moves the pager to page 2.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        // The pager jumps without a smooth scroll, and the tab list follows and marks tab 3
        // selected on later looper runs.
        pager.setCurrentItem(3, false);
        waitFor(() -> tabs.layoutManager.findViewByPosition(3) != null && tabs.layoutManager.findViewByPosition(3).isSelected());
    }

    @Test
    public void magicBrushStrokeIsDrawnIntoThePicture() throws Exception {
        EditImageActivity activity = open();
        activity.findViewById(R.id.editToolBrush).performClick();
        // The magic tab switches the brush to type 3.
        activity.magicTab.performClick();
        BrushDrawingView brush = activity.photoEditorView.getBrushDrawingView();
        assertEquals(3, brush.brushType);
        // The stroke runs 50 px each way, inside the 150-px picture.
        stroke(brush, 10, 10, 60, 60);
        assertEquals(1, brush.drawnPaths.size());
        // Done draws the paths into the picture, clears them and leaves drawing mode.
        changesPicture(activity, activity.findViewById(R.id.editBrushDone));
        assertTrue(brush.drawnPaths.isEmpty() && !brush.drawingMode);
    }

    @Test
    public void bodyReshapeFaceHandleBloats() throws Exception {
        EditImageActivity activity = open();
        activity.findViewById(R.id.editToolReshape).performClick();
        // The deform filter is set up after the fragment shows, hence the wait before any tool is
        // used.
        DeformEditorFragment deform = (DeformEditorFragment) fragment(activity, "DeformEditorFragment");
        View editor = deform.getView();
        waitFor(() -> deform.deformFilter != null);
        editor.findViewById(R.id.face_tool).performClick();
        // The face tool places one handle sticker.
        assertEquals(1, deform.stickerView.getStickers().size());
        deform.rotationRuler.setCurrentDegrees(10);
        // With the ruler at 10, the filter holds ten bloats.
        assertEquals(10, deform.deformFilter.bloats.size());
    }

    @Test
    public void bodyReshapeWaistStrokePushesThePictureAndApplyHandsItBack() throws Exception {
        EditImageActivity activity = open();
        activity.findViewById(R.id.editToolReshape).performClick();
        DeformEditorFragment deform = (DeformEditorFragment) fragment(activity, "DeformEditorFragment");
        waitFor(() -> deform.deformFilter != null);
        deform.getView().findViewById(R.id.waise_tool).performClick();
        // The waist tool starts background work, which afterTasks waits out before the view is
        // touched.
        afterTasks();
        float x = deform.stickerView.getWidth() / 2f;
        float y = deform.stickerView.getHeight() / 2f;
        // A 60-px stroke runs through the centre of the handle view.
        stroke(deform.stickerView, x - 30, y, x + 30, y); // the red pushed right, over the blue edge
        changesPicture(activity, deform.getView().findViewById(R.id.deform_apply));
        // Pixel (100, 75) was blue, so red in its place shows the push reached the handed-back
        // picture.
        assertEquals(RED, activity.photoEditorView.getCurrentBitmap().getPixel(100, 75));
    }

    @Test
    public void squareSplashAndCropDialogsHandTheirPictureBack() throws Exception {
        EditImageActivity activity = open();
        activity.findViewById(R.id.editToolSplash).performClick();
        View splash = dialog(activity, "SplashDialog");
        // The shape list fills later; item 1 is picked and then the dialog's confirm view is
        // clicked.
        RecyclerView shapes = splash.findViewById(2131363068);
        waitFor(() -> shapes.getChildCount() > 1);
        shapes.getChildAt(1).performClick();
        changesPicture(activity, splash.findViewById(2131362446));
        // Grey but in the shape, which the dialog puts in the middle.
        int corner = activity.photoEditorView.getCurrentBitmap().getPixel(5, 5);
        // Equal channels make the corner grey, while the middle stays red.
        assertTrue(Color.red(corner) == Color.blue(corner) && Color.red(corner) == Color.green(corner));
        assertEquals(RED, activity.photoEditorView.getCurrentBitmap().getPixel(75, 75));
        // Square and crop then each hand a new bitmap back through their own dialogs.
        activity.findViewById(R.id.editToolSquare).performClick();
        changesPicture(activity, dialog(activity, "InstaDialog").findViewById(R.id.overlay_save));
        activity.findViewById(R.id.editToolCrop).performClick();
        // okIv confirms the crop as it stands.
        changesPicture(activity, dialog(activity, "CropDialogFragment").findViewById(R.id.okIv));
    }

    @Test
    public void effectPickedAndAppliedIsDrawnIntoThePicture() throws Exception {
        EditImageActivity activity = open();
        activity.findViewById(R.id.editToolEffect).performClick();
        waitFor(() -> activity.effectRecyclerView.getChildCount() > 1);
        // Effect 1, once applied, changes the red middle.
        activity.effectRecyclerView.getChildAt(1).performClick();
        changesPicture(activity, activity.findViewById(R.id.editPanelApply));
        assertNotEquals(RED, activity.photoEditorView.getCurrentBitmap().getPixel(75, 75));
    }

    @Test
    public void mosaicStrokeGivesThePictureTheCellsColoursAlongIt() throws Exception {
        EditImageActivity activity = open();
        activity.findViewById(R.id.editToolMosaic).performClick();
        // Mosaic opens under the same dialog tag as splash.
        View editor = dialog(activity, "SplashDialog");
        RecyclerView items = editor.findViewById(R.id.item_list);
        waitFor(() -> items.getChildCount() > 1);
        items.getChildAt(1).performClick(); // 50-px cells, each the colour of its top-left pixel
        MosaicView mosaic = editor.findViewById(R.id.mosaic_view);
        // The view is drawn first, so it has its picture before the stroke.
        show(mosaic);
        // A stroke across the full width at half height.
        stroke(mosaic, 0, mosaic.getHeight() / 2f, mosaic.getWidth(), mosaic.getHeight() / 2f);
        changesPicture(activity, editor.findViewById(R.id.apply));
        Bitmap picture = activity.photoEditorView.getCurrentBitmap();
        // Pixel (90, 75) was blue, but its cell spans x 50 to 99 and y 50 to 99 with a red
        // top-left pixel at (50, 50), so it turns red. Pixel (90, 5) lies off the stroke and keeps
        // its blue.
        assertEquals(RED, picture.getPixel(90, 75)); // the cell from x 50, on the stroke
        assertEquals(BLUE, picture.getPixel(90, 5));
    }

    @Test
    public void blurShapePickedIsHandedBackAsThePicture() throws Exception {
        EditImageActivity activity = open();
        // Blur shares the splash dialog's tag and views, and only a new picture is checked.
        activity.findViewById(R.id.editToolBlur).performClick();
        View editor = dialog(activity, "SplashDialog");
        RecyclerView shapes = editor.findViewById(2131363068);
        waitFor(() -> shapes.getChildCount() > 1);
        shapes.getChildAt(1).performClick();
        changesPicture(activity, editor.findViewById(2131362446));
    }

    @Test
    public void cropRatioRotateAndFlip() throws Exception {
        EditImageActivity activity = open();
        activity.findViewById(R.id.editToolCrop).performClick();
        View editor = dialog(activity, "CropDialogFragment");
        RecyclerView ratios = editor.findViewById(R.id.aspectRatiosRv);
        waitFor(() -> ratios.getChildCount() > 2);
        ratios.getChildAt(2).performClick(); // 4:3
        CropImageView crop = editor.findViewById(R.id.cropImageView);
        // The cropper reports its ratio as a pair.
        assertEquals(Pair.create(4, 3), crop.getAspectRatio());
        editor.findViewById(R.id.rotateIv).performClick();
        editor.findViewById(R.id.flipHorizontallyIv).performClick();
        // One rotation turns the picture by 90 degrees.
        assertEquals(90, crop.getRotatedDegrees());
        assertTrue(crop.isFlippedHorizontally());
    }

    @Test
    public void bodyReshapeTutorialHipChestWaistResetAndBeautify() throws Exception {
        EditImageActivity activity = open();
        activity.findViewById(R.id.editToolReshape).performClick();
        DeformEditorFragment deform = (DeformEditorFragment) fragment(activity, "DeformEditorFragment");
        View editor = deform.getView();
        waitFor(() -> deform.deformFilter != null);
        editor.findViewById(R.id.hip_tool).performClick();
        // The first click shows the hip tutorial, and OK closes it.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick(); // its tutorial, shown once
        editor.findViewById(R.id.hip_tool).performClick();
        // The second click shows no tutorial.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        deform.rotationRuler.setCurrentDegrees(3);
        // Ruler 3 gives two strokes per handle per degree: 3 x 2 per sticker.
        assertEquals(3 * 2 * deform.stickerView.getStickers().size(), deform.deformFilter.strokes.size());
        for (int i = 0; i < deform.deformFilter.strokes.size(); i++) { // every pass pushes the right edge right, the left edge left
            float[] push = deform.deformFilter.strokes.get(i);
            // Each stroke is read with start x at index 0 and end x at index 2; even strokes go
            // right and odd ones left.
            assertEquals(i % 2 == 0, push[2] > push[0]);
        }
        editor.findViewById(R.id.boob_tool).performClick();
        deform.rotationRuler.setCurrentDegrees(2);
        // The chest tool at ruler 2 gives six strokes per handle per degree, and the total equals
        // this alone, so the hip strokes were replaced.
        assertEquals(2 * 6 * deform.stickerView.getStickers().size(), deform.deformFilter.strokes.size());
        editor.findViewById(R.id.waise_tool).performClick();
        int strokes = deform.deformFilter.strokes.size();
        stroke(deform.stickerView, 40, 40, 60, 40);
        // A hand stroke with the waist tool adds exactly one stroke.
        assertEquals(strokes + 1, deform.deformFilter.strokes.size());
        editor.findViewById(R.id.measure_tool).performClick(); // reset
        assertTrue(deform.deformFilter.strokes.isEmpty());
        // A tap at the middle of the face bar.
        stroke(deform.faceSeekBar, deform.faceSeekBar.getWidth() / 2f, 5, deform.faceSeekBar.getWidth() / 2f, 5);
        // The face level goes into renderView's filter config.
        assertTrue(deform.renderView.filterConfig.startsWith("@beautify face 1 "));
    }

    @Test
    public void saveWritesThePictureAndOpensTheFinalScreen() throws Exception {
        EditImageActivity activity = open();
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        activity.findViewById(R.id.editSave).performClick();
        assertFinalScreenAfterTheAd(activity);
        // The second byte of the PNG signature is 'P'.
        assertEquals('P', saved.toByteArray()[1]); // a PNG
    }
}
