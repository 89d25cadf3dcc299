package com.drasaza.imagegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.media.session.b_2;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.activity.ImageResultActivity;
import com.drasaza.imagegenerator.activity.PhotoEditorActivity;
import com.drasaza.imagegenerator.activity.RemoveObjectsActivity;
import com.drasaza.imagegenerator.activity.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import adapters.MagicBrushAdapter;
import localization.Localizer;
import photoeditor.BrushDrawingView;

/**
 * The two editors: remove objects (brush a mask, the in-paint task, undo/redo, save) and the photo
 * editor.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    static {
        LocalSettings.pointAtLocalServer();
    }

    private static final int BLUE = 0xFF2040C0;

    // The photo a result screen hands over (use_bitmap): blue with a black square, the object.
    private static RemoveObjectsActivity openRemoveObjects() {
        Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(BLUE);
        for (int y = 30; y < 50; y++) {
            for (int x = 50; x < 70; x++) {
                photo.setPixel(x, y, Color.BLACK);
            }
        }
        RemoveObjectsActivity.sourceBitmap = photo;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoveObjectsActivity.class).putExtra("use_bitmap", true);
        RemoveObjectsActivity activity = Robolectric.buildActivity(RemoveObjectsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    // A finger stroke across the brush layer, in its own coordinates (fractions of its size).
    private static void stroke(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        float w = view.getWidth();
        float h = view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX * w, fromY * h, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2 * w, (fromY + toY) / 2 * h, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX * w, toY * h, 0));
    }

    // Idles the main looper until the condition holds (network answers and tasks run on other
    // threads); an interstitial placeholder that shows meanwhile is closed, as the user would.
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing() && latest.getClass() == Dialog.class) {
                latest.dismiss();
            }
        }
    }

    @Test
    public void removeSendsPhotoAndMaskAndShowsTheInPaintedResult() throws Exception {
        RemoveObjectsActivity activity = openRemoveObjects();
        Bitmap before = activity.photoEditorView.getCurrentBitmap();
        BrushDrawingView brush = activity.photoEditorView.getBrushDrawingView();
        stroke(brush, 0.4f, 0.5f, 0.6f, 0.5f);
        stroke(brush, 0.5f, 0.35f, 0.5f, 0.65f);
        assertEquals(2, brush.drawnPaths.size());

        activity.removeButton.performClick();
        waitFor(() -> activity.applyButton.getVisibility() == View.VISIBLE);

        // The in-paint task (the mask came along) keeps the unmasked pixels; a task without a mask
        // would answer with the inverted photo.
        Bitmap after = activity.photoEditorView.getCurrentBitmap();
        assertNotSame(before, after);
        assertEquals(120, after.getWidth());
        int kept = after.getPixel(10, 10);
        assertTrue(Integer.toHexString(kept), Math.abs(Color.blue(kept) - Color.blue(BLUE)) < 12 && Color.red(kept) < 64);
        assertEquals(View.GONE, activity.removeButton.getVisibility());
        assertEquals(0, brush.drawnPaths.size());
    }

    @Test
    public void undoAndRedoMoveTheLastStroke() {
        RemoveObjectsActivity activity = openRemoveObjects();
        BrushDrawingView brush = activity.photoEditorView.getBrushDrawingView();
        stroke(brush, 0.1f, 0.1f, 0.9f, 0.1f);
        stroke(brush, 0.1f, 0.9f, 0.9f, 0.9f);
        activity.backButton.performClick();
        assertEquals(1, brush.drawnPaths.size());
        assertEquals(1, brush.redoStack.size());
        activity.helpButton.performClick();
        assertEquals(2, brush.drawnPaths.size());
        assertEquals(0, brush.redoStack.size());
    }

    @Test
    public void aFailedTaskShowsTheErrorAndKeepsThePhoto() throws Exception {
        RemoveObjectsActivity activity = openRemoveObjects();
        Bitmap before = activity.photoEditorView.getCurrentBitmap();
        String taskUrl = b_2.n0;
        b_2.n0 = taskUrl.replace("/task", "/no_such_task");
        try {
            stroke(activity.photoEditorView.getBrushDrawingView(), 0.4f, 0.5f, 0.6f, 0.5f);
            activity.removeButton.performClick();
            waitFor(() -> activity.errorPanel.getVisibility() == View.VISIBLE);
        } finally {
            b_2.n0 = taskUrl;
        }
        assertEquals(Localizer.getString("went_wrong"), ShadowToast.getTextOfLatestToast());
        assertSame(before, activity.photoEditorView.getCurrentBitmap());
        assertFalse(activity.isSubmitting);
    }

    @Test
    public void saveOpensTheResultScreenWithTheEditedPhoto() {
        RemoveObjectsActivity activity = openRemoveObjects();
        activity.findViewById(R.id.remove_save).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("REMOVE_OBJECTS", next.getStringExtra("module"));
        assertSame(activity.photoEditorView.getCurrentBitmap(), ImageResultActivity.resultBitmap);
    }

    private static final int GREEN = 0xFF30A050;

    // The editor as the result screen's edit button opens it, on a green result picture.
    private static PhotoEditorActivity openPhotoEditor() {
        Bitmap result = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        result.eraseColor(GREEN);
        ImageResultActivity.resultBitmap = result;
        ImageResultActivity screen = Robolectric.buildActivity(ImageResultActivity.class).setup().get();
        screen.findViewById(R.id.resultEdit).performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertSame(result, editor.photoEditorView.getCurrentBitmap());
        return editor;
    }

    private static int center(PhotoEditorActivity editor) {
        return editor.photoEditorView.getCurrentBitmap().getPixel(40, 30);
    }

    // Opens a filter or effect panel and taps the item at that position of its list.
    private static void pick(PhotoEditorActivity editor, int tool, RecyclerView list, int position) throws Exception {
        editor.findViewById(tool).performClick();
        waitFor(() -> list.getChildCount() > position);
        list.getChildAt(position).performClick();
    }

    private static View dialogView(PhotoEditorActivity editor, String tag) throws Exception {
        waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    @Test
    public void filterAndEffectAtHalfStrengthAreComputedIntoThePicture() throws Exception {
        PhotoEditorActivity editor = openPhotoEditor();
        pick(editor, R.id.pe_tool_filter, editor.filterList, 1);
        editor.findViewById(R.id.pe_filter_apply).performClick();
        waitFor(() -> center(editor) != GREEN);
        int mono = center(editor);
        assertEquals(Color.red(mono), Color.blue(mono));
        assertEquals(View.VISIBLE, editor.toolsLayout.getVisibility());

        // "Invert" at 50 %: every channel lands half way, on 128.
        pick(editor, R.id.pe_tool_effect, editor.effectList, 4);
        editor.effectSeekBar.setProgress(50);
        editor.findViewById(R.id.pe_effect_apply).performClick();
        waitFor(() -> center(editor) != mono);
        assertEquals(0xFF808080, center(editor));
    }

    @Test
    public void brushTabsPickTheBrushAndItsStrokesUndoAndRedo() {
        PhotoEditorActivity editor = openPhotoEditor();
        editor.findViewById(R.id.pe_tool_brush).performClick();
        BrushDrawingView brush = editor.photoEditorView.getBrushDrawingView();
        assertEquals(3, brush.brushType);
        assertEquals(((MagicBrushAdapter) editor.brushRecyclerView.getAdapter()).brushes.get(0).name, brush.magicBrush.name);
        stroke(brush, 0.1f, 0.2f, 0.9f, 0.2f);
        stroke(brush, 0.1f, 0.8f, 0.9f, 0.8f);
        editor.findViewById(R.id.pe_undo).performClick();
        assertEquals(1, brush.drawnPaths.size());
        editor.findViewById(R.id.pe_redo).performClick();
        assertEquals(2, brush.drawnPaths.size());
        editor.paintTab.performClick();
        assertTrue(brush.erasing);
        editor.effectsTab.performClick();
        assertFalse(brush.erasing);
        assertEquals(2, brush.brushType);
    }

    @Test
    public void squareBackgroundAndMosaicHandBackNewPictures() throws Exception {
        PhotoEditorActivity editor = openPhotoEditor();
        editor.findViewById(R.id.pe_tool_square).performClick();
        dialogView(editor, "InstaDialog").findViewById(R.id.overlay_save).performClick();
        waitFor(() -> editor.photoEditorView.getCurrentBitmap().getWidth() == editor.photoEditorView.getCurrentBitmap().getHeight());
        Bitmap squared = editor.photoEditorView.getCurrentBitmap();
        editor.findViewById(R.id.pe_tool_mosaic).performClick();
        dialogView(editor, "SplashDialog").findViewById(R.id.apply).performClick();
        waitFor(() -> editor.photoEditorView.getCurrentBitmap() != squared);
        assertNotSame(squared, editor.photoEditorView.getCurrentBitmap());
    }

    @Test
    public void saveWritesThePictureWithItsPendingFilterThenShares() throws Exception {
        PhotoEditorActivity editor = openPhotoEditor();
        pick(editor, R.id.pe_tool_filter, editor.filterList, 1);
        // Robolectric's media store numbers its entries from 1.
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        Shadows.shadowOf(editor.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), written);

        editor.findViewById(R.id.pe_save).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(editor).getNextStartedActivity()) != null);
        int pixel = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size()).getPixel(40, 30);
        assertEquals(Color.red(pixel), Color.blue(pixel));
        assertEquals(ShareActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getStringExtra("path").contains("/Pictures/"));
    }

    @Test
    public void backAsksBeforeDiscardingTheEdits() {
        PhotoEditorActivity editor = openPhotoEditor();
        editor.findViewById(R.id.pe_back).performClick();
        assertTrue(editor.exitDialog.isShowing());
        editor.exitDialog.findViewById(R.id.dialog_negative).performClick();
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        editor.exitDialog.findViewById(R.id.dialog_positive).performClick();
        assertTrue(editor.isFinishing());
    }
}
