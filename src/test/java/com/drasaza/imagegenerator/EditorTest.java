/*
 * Drives the remove-objects editor and the photo editor through their screens the way the app
 * opens them, and checks the pixels, strokes, dialogs and intents that result. Photos are handed
 * in through the static fields RemoveObjectsActivity.sourceBitmap and
 * ImageResultActivity.resultBitmap, so each helper sets them again before it launches an activity.
 * Stroke and touch helpers feed synthetic MotionEvents into views. Work that runs off the main
 * thread is awaited with waitFor, which idles the main looper between checks. The looper has to be
 * idled after most clicks before any results can be read.
 */
package com.drasaza.imagegenerator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.*;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.media.session.b_2;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.activity.*;
import com.drasaza.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import adapters.MagicBrushAdapter;
import app.sticker.TextSticker;
import localization.Localizer;
import model.ImageModel;
import photoeditor.BrushDrawingView;

/** The two editors: remove objects and the photo editor, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    static {
        // Runs once when the class loads, before any activity is built in this class.
        LocalSettings.pointAtLocalServer();
    }

    /**
     * Fully opaque, with red 0x20, green 0x40 and blue 0xC0 (192); the remove test compares
     * against this blue and red.
     */
    private static final int BLUE = 0xFF2040C0;

    // The photo a result screen hands over (use_bitmap): blue with a black square, the object.
    private static RemoveObjectsActivity openRemoveObjects() {
        // 120×80 photo; the black square covers x 50..69 and y 30..49, so its centre is near (60,
        // 40), half way across and half way down.
        Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(BLUE);
        for (int y = 30; y < 50; y++) {
            for (int x = 50; x < 70; x++) {
                photo.setPixel(x, y, Color.BLACK);
            }
        }
        // Set before the activity is built, because with use_bitmap the activity takes its photo
        // from this static field.
        RemoveObjectsActivity.sourceBitmap = photo;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoveObjectsActivity.class).putExtra("use_bitmap", true);
        RemoveObjectsActivity activity = Robolectric.buildActivity(RemoveObjectsActivity.class, intent).setup().get();
        // Lets posted work from setup run, so the photo is on the editor when the helper returns.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    // A finger stroke across the brush layer, in its own coordinates (fractions of its size).
    private static void stroke(View view, float fromX, float fromY, float toX, float toY) {
        // Sends a down at the start point, one move at the midpoint and an up at the end, 10 ms
        // apart. Each fraction is multiplied by the view's current size: on a 200×100 view,
        // 0.4/0.5 becomes (80, 50). The view must already be laid out, or every point collapses to
        // (0, 0).
        long t = SystemClock.uptimeMillis();
        float w = view.getWidth();
        float h = view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX * w, fromY * h, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2 * w, (fromY + toY) / 2 * h, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX * w, toY * h, 0));
    }

    private static void touch(View view, int action) {
        // Time 0 and point (5, 5) are fixed because the compare buttons only react to the action.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
    }

    // Idles the main looper until done holds (tasks run on other threads), closing interstitials.
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Checks the condition before each 50 ms sleep, for up to 600 rounds (about 30 s of
        // sleeping). ok keeps the result of the most recent check.
        boolean ok = false;
        for (int i = 0; i < 600 && !(ok = done.getAsBoolean()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Dialog latest = ShadowDialog.getLatestDialog();
            // Only dialogs whose exact class is Dialog are closed. Subclasses and dialog fragments
            // stay open, so tests can still assert on them.
            if (latest != null && latest.isShowing() && latest.getClass() == Dialog.class) {
                latest.dismiss();
            }
        }
        assertTrue(ok);
    }

    @Test
    public void removeSendsPhotoAndMaskAndShowsTheInPaintedResult() throws Exception {
        RemoveObjectsActivity activity = openRemoveObjects();
        Bitmap before = activity.photoEditorView.getCurrentBitmap();
        BrushDrawingView brush = activity.photoEditorView.getBrushDrawingView();
        // Two strokes form a cross at the centre of the layer. Scaled to 120×80, they run x 48..72
        // at y 40 and y 28..52 at x 60, which covers the black square.
        stroke(brush, 0.4f, 0.5f, 0.6f, 0.5f);
        stroke(brush, 0.5f, 0.35f, 0.5f, 0.65f);
        assertEquals(2, brush.drawnPaths.size());

        activity.removeButton.performClick();
        // The apply button becomes visible only once the remote task has answered, so it serves as
        // the completion signal.
        waitFor(() -> activity.applyButton.getVisibility() == View.VISIBLE);

        // The in-paint task (the mask came along) keeps the unmasked pixels; a task without a mask
        // would answer with the inverted photo.
        Bitmap after = activity.photoEditorView.getCurrentBitmap();
        // A new bitmap instance shows the result replaced the photo instead of being drawn into
        // it.
        assertNotSame(before, after);
        assertEquals(120, after.getWidth());
        int kept = after.getPixel(10, 10);
        // Away from the square, blue must stay within 12 of 192 and red under 64 (BLUE's red is
        // 32), which allows for small changes from processing.
        assertTrue(Integer.toHexString(kept), Math.abs(Color.blue(kept) - Color.blue(BLUE)) < 12 && Color.red(kept) < 64);
        // Where brushed, the mask is white: the black object is filled from the blue around it.
        int removed = after.getPixel(60, 40);
        // The square was black (blue 0), so blue above 128 means the brushed area was filled in.
        assertTrue(Integer.toHexString(removed), Color.blue(removed) > 128);
        assertEquals(View.GONE, activity.removeButton.getVisibility());
        // After a successful removal the strokes are cleared, so the next brushing starts from an
        // empty mask.
        assertEquals(0, brush.drawnPaths.size());

        // Holding the compare button shows the photo as it came; letting go, the result again.
        touch(activity.findViewById(R.id.remove_compare), MotionEvent.ACTION_DOWN);
        // The compare view shows the same instance that was handed in, not a copy.
        assertSame(RemoveObjectsActivity.sourceBitmap, activity.photoEditorView.getCurrentBitmap());
        touch(activity.findViewById(R.id.remove_compare), MotionEvent.ACTION_UP);
        assertSame(after, activity.photoEditorView.getCurrentBitmap());
    }

    // Home's tool: interstitial, picker (an album, then its photo), remove objects on the photo.
    @Test
    public void homeRemoveObjectsOpensThePickedPhoto() throws Exception {
        // A 40×30 solid-red JPEG in the cache's objects folder stands in for the album the picker
        // lists.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "objects/a.jpg");
        file.getParentFile().mkdirs();
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // Granted before MainActivity's setup, so the activity already sees this permission as
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openTool("REMOVE_OBJECTS", "");
        // The tool starts the picker for a result only after the interstitial step, so the test
        // waits for it.
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(233, pick.requestCode);
        PickImageActivity picker = Robolectric.buildActivity(PickImageActivity.class, pick.intent).setup().get();
        assertEquals(1, picker.maxImages);
        // The first pick opens the album (name, file path, folder). Its photos then load
        // asynchronously, hence the wait for one image.
        picker.onPicked(new ImageModel("objects", file.getPath(), file.getParent()));
        waitFor(() -> picker.images.size() == 1);
        picker.onPicked(picker.images.get(0));
        picker.findViewById(R.id.pick_done).performClick();
        // Hands the picker's result intent back to MainActivity, which responds by starting the
        // editor.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(file.getPath(), next.getStringExtra("SELECTED_PHOTOS"));
        RemoveObjectsActivity activity = Robolectric.buildActivity(RemoveObjectsActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The activity loaded the file into sourceBitmap itself, replacing whatever an earlier
        // test left there.
        assertSame(RemoveObjectsActivity.sourceBitmap, activity.photoEditorView.getCurrentBitmap());
        assertEquals(View.VISIBLE, activity.photoEditorView.getVisibility());
        // The picked photo arrives with its own size and pixels.
        Bitmap shown = RemoveObjectsActivity.sourceBitmap;
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
        // JPEG is lossy, so the check uses a range (red above 200, green below 50) rather than
        // exact red.
        assertTrue(Integer.toHexString(shown.getPixel(20, 15)), Color.red(shown.getPixel(20, 15)) > 200 && Color.green(shown.getPixel(20, 15)) < 50);
    }

    // A demo picture comes from its address, and the controls are bound (brush size).
    @Test
    public void aDemoPictureLoadsFromItsAddressWithTheControlsBound() throws Exception {
        // The demo address is built from the string that pointAtLocalServer returns, so the
        // picture is downloaded off the main thread; the test waits on currentBitmap.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoveObjectsActivity.class).putExtra("demoImages", true)
                .putExtra("demo_images_id", LocalSettings.pointAtLocalServer() + "/images/demo.png");
        RemoveObjectsActivity activity = Robolectric.buildActivity(RemoveObjectsActivity.class, intent).setup().get();
        waitFor(() -> activity.currentBitmap != null);
        assertEquals(256, activity.photoEditorView.getCurrentBitmap().getWidth());
        activity.brushSizeSeekBar.setProgress(30);
        // Moving the seek bar to 30 must set the brush size to 40 straight away, without idling
        // the looper.
        assertEquals(40f, activity.photoEditorView.getBrushDrawingView().brushSize, 0f);
    }

    @Test
    public void backAsksBeforeDiscardingTheStrokes() {
        RemoveObjectsActivity activity = openRemoveObjects();
        // The close button and onBackPressed show the same discardDialog instance, so one field is
        // enough to check both paths.
        activity.findViewById(R.id.remove_close).performClick();
        assertTrue(activity.discardDialog.isShowing());
        activity.discardDialog.findViewById(R.id.dialog_negative).performClick();
        assertFalse(activity.discardDialog.isShowing() || activity.isFinishing());
        activity.onBackPressed();
        activity.discardDialog.findViewById(R.id.dialog_positive).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void undoAndRedoMoveTheLastStroke() {
        RemoveObjectsActivity activity = openRemoveObjects();
        BrushDrawingView brush = activity.photoEditorView.getBrushDrawingView();
        stroke(brush, 0.1f, 0.1f, 0.9f, 0.1f);
        stroke(brush, 0.1f, 0.9f, 0.9f, 0.9f);
        // backButton moves the last stroke from drawnPaths onto redoStack; helpButton moves it
        // back and empties the stack.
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
        // Changes b_2.n0 so the request fails, and restores it in the finally block even when
        // waitFor's assertion throws. This keeps later tests unaffected.
        b_2.n0 = taskUrl.replace("/task", "/no_such_task");
        try {
            stroke(activity.photoEditorView.getBrushDrawingView(), 0.4f, 0.5f, 0.6f, 0.5f);
            activity.removeButton.performClick();
            waitFor(() -> activity.errorPanel.getVisibility() == View.VISIBLE);
        } finally {
            b_2.n0 = taskUrl;
        }
        assertEquals(Localizer.getString("went_wrong"), ShadowToast.getTextOfLatestToast());
        // On failure the photo is left as the same instance, and the submitting flag is cleared.
        assertSame(before, activity.photoEditorView.getCurrentBitmap());
        assertFalse(activity.isSubmitting);
    }

    @Test
    public void saveOpensTheResultScreenWithTheEditedPhoto() {
        RemoveObjectsActivity activity = openRemoveObjects();
        activity.findViewById(R.id.remove_save).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("REMOVE_OBJECTS", next.getStringExtra("module"));
        // The edited photo passes to the result screen through a static field as the same
        // instance, not through the intent.
        assertSame(activity.photoEditorView.getCurrentBitmap(), ImageResultActivity.resultBitmap);
    }

    private static final int GREEN = 0xFF30A050;

    // The editor as the result screen's edit button opens it, on a green result picture.
    private static PhotoEditorActivity openPhotoEditor() {
        Bitmap result = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        result.eraseColor(GREEN);
        // Set before the result screen is built, because that screen reads the static field during
        // setup.
        ImageResultActivity.resultBitmap = result;
        ImageResultActivity screen = Robolectric.buildActivity(ImageResultActivity.class).setup().get();
        screen.findViewById(R.id.resultEdit).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertSame(result, editor.photoEditorView.getCurrentBitmap());
        return editor;
    }

    private static int center(PhotoEditorActivity editor) {
        // (40, 30) is the centre of the 80×60 picture.
        return editor.photoEditorView.getCurrentBitmap().getPixel(40, 30);
    }

    // Opens a filter or effect panel and taps the item at that position of its list.
    private static void pick(PhotoEditorActivity editor, int tool, RecyclerView list, int position) throws Exception {
        // List items load asynchronously after the tool opens. getChildAt counts attached
        // children, which matches adapter position only while the list sits at its start.
        editor.findViewById(tool).performClick();
        waitFor(() -> list.getChildCount() > position);
        list.getChildAt(position).performClick();
    }

    private static View dialogView(PhotoEditorActivity editor, String tag) throws Exception {
        // The dialog fragment is added through a transaction, so the view is fetched only after
        // the tag can be found.
        waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    @Test
    public void filterAndEffectAtHalfStrengthAreComputedIntoThePicture() throws Exception {
        PhotoEditorActivity editor = openPhotoEditor();
        pick(editor, R.id.pe_tool_filter, editor.filterList, 1);
        // Held, compare hides the filtered layer.
        touch(editor.findViewById(R.id.pe_compare), MotionEvent.ACTION_DOWN);
        // The GL layer holding the filtered preview becomes fully transparent while compare is
        // held.
        assertEquals(0f, editor.photoEditorView.getGLSurfaceView().getAlpha(), 0f);
        touch(editor.findViewById(R.id.pe_compare), MotionEvent.ACTION_UP);
        editor.findViewById(R.id.pe_filter_apply).performClick();
        // The filter is written into the bitmap only on apply. Filter 1 gives a grey result, so
        // red equals blue.
        waitFor(() -> center(editor) != GREEN);
        int mono = center(editor);
        assertEquals(Color.red(mono), Color.blue(mono));
        assertEquals(View.VISIBLE, editor.toolsLayout.getVisibility());

        // "Invert" at 50 %: every channel lands half way, on 128.
        pick(editor, R.id.pe_tool_effect, editor.effectList, 4);
        editor.effectSeekBar.setProgress(50);
        editor.findViewById(R.id.pe_effect_apply).performClick();
        waitFor(() -> center(editor) != mono);
        // The input is grey, so each channel is some g. Half of its inverse is (g + 255 − g) / 2 =
        // 127.5, which rounds to 0x80 in every channel, whatever g was.
        assertEquals(0xFF808080, center(editor));
    }

    @Test
    public void brushTabsPickTheBrushAndItsStrokesUndoAndRedo() {
        PhotoEditorActivity editor = openPhotoEditor();
        editor.findViewById(R.id.pe_tool_brush).performClick();
        BrushDrawingView brush = editor.photoEditorView.getBrushDrawingView();
        // Opening the brush tool selects brush type 3 and the first brush in the adapter's list.
        assertEquals(3, brush.brushType);
        assertEquals(((MagicBrushAdapter) editor.brushRecyclerView.getAdapter()).brushes.get(0).name, brush.magicBrush.name);
        stroke(brush, 0.1f, 0.2f, 0.9f, 0.2f);
        stroke(brush, 0.1f, 0.8f, 0.9f, 0.8f);
        editor.findViewById(R.id.pe_undo).performClick();
        assertEquals(1, brush.drawnPaths.size());
        editor.findViewById(R.id.pe_redo).performClick();
        assertEquals(2, brush.drawnPaths.size());
        // paintTab switches the layer to erasing; effectsTab turns erasing off and changes the
        // type to 2.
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
        // The square tool returns a new picture of a different width than 80; the wait ends when
        // that width appears.
        waitFor(() -> editor.photoEditorView.getCurrentBitmap().getWidth() != 80);
        Bitmap squared = editor.photoEditorView.getCurrentBitmap();
        assertEquals(squared.getWidth(), squared.getHeight());
        editor.findViewById(R.id.pe_tool_mosaic).performClick();
        View mosaic = dialogView(editor, "SplashDialog");
        RecyclerView items = mosaic.findViewById(R.id.item_list);
        waitFor(() -> items.getChildCount() > 2);
        // Texture item 2 has one colour, so every pixel the stroke covers has a predictable value.
        items.getChildAt(2).performClick(); // a texture of one colour
        EditImageTest.show(mosaic.findViewById(R.id.mosaic_view));
        // The stroke crosses the whole width along the middle row, so the centre pixel checked
        // below lies under it.
        stroke(mosaic.findViewById(R.id.mosaic_view), 0f, 0.5f, 1f, 0.5f);
        mosaic.findViewById(R.id.apply).performClick();
        // The mosaic result replaces the squared bitmap with a new instance.
        waitFor(() -> editor.photoEditorView.getCurrentBitmap() != squared);
        Bitmap mosaicked = editor.photoEditorView.getCurrentBitmap();
        assertEquals(0xFF857107, mosaicked.getPixel(mosaicked.getWidth() / 2, mosaicked.getHeight() / 2));
    }

    @Test
    public void typedTextGoesOnThePictureAsASticker() throws Exception {
        PhotoEditorActivity editor = openPhotoEditor();
        editor.findViewById(R.id.pe_tool_text).performClick();
        View dialog = dialogView(editor, "TextStyleFragment");
        ((EditText) dialog.findViewById(R.id.text_style_input)).setText("Hi");
        dialog.findViewById(R.id.text_style_apply).performClick();
        ShadowLooper.idleMainLooper();
        // The text becomes the first sticker on the view, and its settings keep the typed string.
        TextSticker sticker = (TextSticker) editor.photoEditorView.getStickers().get(0);
        assertEquals("Hi", sticker.styleSettings.text);
        assertFalse(editor.exitDialog.isShowing());
        ((SeekBar) editor.findViewById(R.id.pe_sticker_alpha)).setProgress(100);
        // The opacity seek bar acts on the sticker just added, which is still selected.
        assertEquals(100, sticker.opacity);
    }

    @Test
    public void saveWritesThePictureWithItsPendingFilterThenShares() throws Exception {
        PhotoEditorActivity editor = openPhotoEditor();
        // The filter is picked but not applied; saving must still bake it into the written file.
        pick(editor, R.id.pe_tool_filter, editor.filterList, 1);
        // Robolectric's media store numbers its entries from 1.
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(editor.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), written);

        editor.findViewById(R.id.pe_save).performClick();
        // A one-element array lets the lambda store the intent it found, since lambdas cannot
        // assign local variables.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(editor).getNextStartedActivity()) != null);
        // Decodes what was written to the media store entry and checks it is grey at the centre,
        // as filter 1 gives.
        int pixel = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size()).getPixel(40, 30);
        assertEquals(Color.red(pixel), Color.blue(pixel));
        assertEquals(ShareActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getStringExtra("path").contains("/Pictures/"));
    }

    @Test
    public void backAsksBeforeDiscardingTheEdits() {
        PhotoEditorActivity editor = openPhotoEditor();
        // As in the remove editor, back and the back button share one exitDialog; only the
        // positive button finishes.
        editor.findViewById(R.id.pe_back).performClick();
        assertTrue(editor.exitDialog.isShowing());
        editor.exitDialog.findViewById(R.id.dialog_negative).performClick();
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        editor.exitDialog.findViewById(R.id.dialog_positive).performClick();
        assertTrue(editor.isFinishing());
    }
}
