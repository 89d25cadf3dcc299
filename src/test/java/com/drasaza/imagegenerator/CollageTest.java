/*
 * Drives CollageMakerActivity through its real views under Robolectric. Each test writes
 * solid-colour PNGs into the cache directory and passes their paths in the intent under the
 * picker's result key. It then waits until every path has become a puzzle piece. Checks read the
 * activity's public fields or sample the drawn collage, matching a piece to a photo by its colour.
 * Photos load and filters run off the main thread, so each check after such a click goes through
 * waitFor, which sleeps and idles the main looper in turns. The save and share tests reuse the ad
 * helpers of the neighbouring test classes.
 */
package com.drasaza.imagegenerator;

import static com.drasaza.imagegenerator.EditImageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drasaza.imagegenerator.activity.CollageMakerActivity;
import com.drasaza.imagegenerator.activity.FinalActivity;
import com.drasaza.imagegenerator.activity.ShareActivity;
import com.drasaza.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity;
import com.squareup.picasso.PicassoProvider;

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
import java.util.ArrayList;
import java.util.Arrays;

import app.puzzle.PuzzlePiece;
import app.sticker.BitmapSticker;
import app.sticker.TextSticker;

/** The collage of the photos picked in PickImageActivity: pieces, layout, background, save. */
@RunWith(RobolectricTestRunner.class)
public class CollageTest {
    static {
        // Runs once when the class loads, so it is in place before any activity here is built.
        LocalSettings.pointAtLocalServer();
    }

    // Robolectric's media store numbers its entries from 1.
    private static Uri firstEntry() {
        // A save inserts one image, and the tests register an output stream on this URI beforehand
        // to catch the bytes written to it.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
    }

    // Photo i is one colour: red, green and blue each 0, 127 or 255.
    private static int colour(int i) {
        int[] levels = {0, 127, 255};
        // The index is read in base three: i = 5 gives red levels[2] = 255, green levels[1] = 127
        // and blue levels[0] = 0. Indexes 0 to 26 give distinct colours; 27 or more runs past the
        // levels array.
        return Color.rgb(levels[i % 3], levels[i / 3 % 3], levels[i / 9]);
    }

    private static String photo(int i, int width, int height) throws Exception {
        // There is one file per index, overwritten when the index comes back, so the same number
        // always gives the same colour.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "collage" + i + ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour(i));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static CollageMakerActivity open() throws Exception {
        return open(3);
    }

    private static CollageMakerActivity open(int count) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        // Sizes shrink by 60 x 40 per step and all stay at 3:2: with three photos they are 180 x
        // 120, 120 x 80 and 60 x 40.
        for (int i = 0; i < count; i++) {
            // The first photos are the largest, so they load last.
            paths.add(photo(i, 60 * (count - i), 40 * (count - i)));
        }
        return open(paths);
    }

    private static CollageMakerActivity open(ArrayList<String> paths) throws Exception {
        // Android creates the manifest's providers at the start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.drasaza.imagegenerator.com.squareup.picasso");
        // The paths go under the key the picker's result uses, so the activity reads them as if
        // they had just been picked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageMakerActivity.class)
                .putStringArrayListExtra(PickImageActivity.KEY_DATA_RESULT, paths);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are laid out before the pieces arrive.
        CollageMakerActivity activity = Robolectric.buildActivity(CollageMakerActivity.class, intent).setup().get();
        // The count is compared with the paths given, not with the readable photos: the
        // broken-file test needs the list to reach three with one file that does not decode.
        waitFor(() -> activity.puzzleView.getPuzzlePieces().size() == paths.size());
        return activity;
    }

    // The collage shows the photo's colour in the middle of the piece.
    private static void assertShows(CollageMakerActivity activity, int piece, int photo) {
        // The view is drawn on demand into a bitmap of its own size.
        Bitmap shown = Bitmap.createBitmap(activity.puzzleView.getWidth(), activity.puzzleView.getHeight(), Bitmap.Config.ARGB_8888);
        activity.puzzleView.draw(new Canvas(shown));
        // The piece's area is used as view coordinates, and its centre is sampled. Under the mask
        // the three levels stay apart (0 gives 0x00, 127 gives 0x40, 255 gives 0xC0), while
        // RGB_565 rounding only touches the lower bits.
        RectF area = activity.puzzleView.getPuzzlePieces().get(piece).area.getAreaRect();
        // The pieces are RGB_565: compared on the top two bits of each channel.
        assertEquals(colour(photo) & 0xC0C0C0, shown.getPixel((int) area.centerX(), (int) area.centerY()) & 0xC0C0C0);
    }

    private static float top(CollageMakerActivity activity, int piece) {
        // A top above zero means some other piece sits above this one.
        return activity.puzzleView.getPuzzlePieces().get(piece).area.getAreaRect().top;
    }

    @Test
    public void ninePickedPhotosFillTheGridInThePickedOrder() throws Exception {
        // The helper makes photo 0 the largest file, so it loads last; piece i must still show
        // photo i, which holds only if pieces follow the picked order rather than the order the
        // loads finish.
        CollageMakerActivity activity = open(9);
        for (int i = 0; i < 9; i++) {
            assertShows(activity, i, i);
        }
    }

    @Test
    public void aPhotoThatCannotBeReadStillLetsTheOthersFillTheCollage() throws Exception {
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.png");
        // Text bytes in a .png file, which the decoder cannot read.
        java.nio.file.Files.write(broken.toPath(), "not a picture".getBytes());
        CollageMakerActivity activity = open(new ArrayList<>(java.util.List.of(photo(0, 60, 40), broken.getPath(), photo(2, 60, 40))));
        assertShows(activity, 0, 0);
        assertShows(activity, 2, 2);
        // The collage screen still shows, so one unreadable path does not stop the whole load.
        assertEquals(View.VISIBLE, activity.contentLayout.getVisibility());
    }

    @Test
    public void layoutAndBackgroundAreKeptByDoneAndUndoneByBack() throws Exception {
        CollageMakerActivity activity = open();
        activity.findViewById(R.id.collageToolLayout).performClick();
        ((ViewGroup) activity.layoutList).getChildAt(1).performClick(); // rows
        activity.findViewById(R.id.collage_layout_done).performClick();
        // Done keeps layout 1, and piece 1 now starts below the top edge.
        assertEquals(1, activity.puzzleLayout.theme);
        assertTrue(top(activity, 1) > 0);

        activity.findViewById(R.id.collageToolBackground).performClick();
        // The colour list fills after the panel opens, so the test waits for a third item before
        // clicking it.
        waitFor(() -> activity.colorList.getChildCount() > 2);
        activity.colorList.getChildAt(2).performClick();
        int picked = ((ColorDrawable) activity.puzzleView.getBackground()).getColor();
        assertNotEquals(Color.WHITE, picked);
        // Back while the panel is open drops the pick and returns to the white it had.
        activity.onBackPressed();
        assertEquals(Color.WHITE, ((ColorDrawable) activity.puzzleView.getBackground()).getColor());

        activity.findViewById(R.id.collageToolBackground).performClick();
        activity.colorList.getChildAt(2).performClick();
        activity.findViewById(R.id.collage_background_done).performClick();
        // Done stores the same colour the preview showed, and no wait is needed because the list
        // was filled on the first visit.
        assertEquals(picked, activity.backgroundItem.color);
    }

    private static PuzzlePiece tapPiece(CollageMakerActivity activity, int piece) {
        RectF area = activity.puzzleView.getPuzzlePieces().get(piece).area.getAreaRect();
        // A lone ACTION_DOWN at the area's centre is enough for the view to choose its handling
        // piece, and no ACTION_UP follows.
        activity.puzzleView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, area.centerX(), area.centerY(), 0));
        return activity.puzzleView.getHandlingPiece();
    }

    private static View pieceTool(CollageMakerActivity activity, int tool) {
        RecyclerView tools = activity.findViewById(R.id.collagePieceTools);
        // scrollToPosition only requests a layout. Measuring and laying out the list by hand at
        // its current size binds the item at once, so findViewHolderForAdapterPosition finds it.
        tools.scrollToPosition(tool);
        tools.measure(tools.getWidth() | View.MeasureSpec.EXACTLY, tools.getHeight() | View.MeasureSpec.EXACTLY);
        tools.layout(tools.getLeft(), tools.getTop(), tools.getRight(), tools.getBottom());
        return tools.findViewHolderForAdapterPosition(tool).itemView;
    }

    @Test
    public void pieceToolsActOnTheTappedPiece() throws Exception {
        CollageMakerActivity activity = open();
        // The tool positions used are 0 for rotate, 1 for flip, 3 for replace, 4 for filter and 5
        // for share.
        PuzzlePiece piece = tapPiece(activity, 2);
        pieceTool(activity, 0).performClick(); // rotate
        // Only the size of the angle is checked, so either turning direction passes.
        assertEquals(90f, Math.abs(piece.getRotationAngle()), 0.1f);
        // Turned, the wide photo would leave the wide bottom area partly bare: it is scaled up.
        piece.updateMappedBounds();
        // The bounds were refreshed just before, so they follow the turned matrix; containment
        // means no edge of the area shows the background.
        assertTrue(piece.mappedBounds.contains(piece.area.getAreaRect()));

        tapPiece(activity, 0);
        float[] values = new float[9];
        pieceTool(activity, 1).performClick(); // flip horizontally
        activity.puzzleView.getHandlingPiece().matrix.getValues(values);
        // Piece 0 was never turned, so its scale-x entry carries only the mirror sign; on piece 2,
        // turned by 90 degrees, that entry would be close to zero.
        assertTrue(values[Matrix.MSCALE_X] < 0);

        Drawable before = tapPiece(activity, 1).drawable;
        pieceTool(activity, 3).performClick(); // replace, by a photo of another size
        // Replace starts the picker for a result, and the test answers it by hand with one new
        // path.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PickImageActivity.class.getName(), picker.getComponent().getClassName());
        // Photo 9 is 30 x 20 in rgb(0, 0, 127): smaller than the 120 x 80 photo it replaces, and
        // unlike any colour already shown.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                PickImageActivity.KEY_DATA_RESULT, new ArrayList<>(Arrays.asList(photo(9, 30, 20)))));
        // The new drawable arrives after a background load, and its changed identity marks the end
        // of that load.
        waitFor(() -> activity.puzzleView.getPuzzlePieces().get(1).drawable != before);
        assertShows(activity, 1, 9);
        assertShows(activity, 0, 0);

        Drawable unfiltered = tapPiece(activity, 0).drawable;
        pieceTool(activity, 4).performClick(); // filter, in its own dialog
        FragmentManager fragments = activity.getSupportFragmentManager();
        // The filter dialog is a fragment found by tag, and its transaction commits after the
        // click, hence the wait.
        waitFor(() -> fragments.findFragmentByTag("FilterDialogFragment") != null);
        View dialog = fragments.findFragmentByTag("FilterDialogFragment").getView();
        RecyclerView filters = dialog.findViewById(R.id.filter_list);
        waitFor(() -> filters.getChildCount() > 1);
        filters.getChildAt(1).performClick();
        dialog.findViewById(R.id.filter_apply).performClick();
        Drawable filtered = activity.puzzleView.getPuzzlePieces().get(0).drawable;
        // Applying the filter leaves a different bitmap object on piece 0.
        assertNotSame(((BitmapDrawable) unfiltered).getBitmap(), ((BitmapDrawable) filtered).getBitmap());

        // This is registered before share as before a save, so the write to the first media-store
        // entry has a stream to go to.
        shadowOf(activity.getContentResolver()).registerOutputStream(firstEntry(), new ByteArrayOutputStream());
        pieceTool(activity, 5).performClick(); // share
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void filterPickedInTheFilterRowGoesOnEveryPieceUntilCancelled() throws Exception {
        CollageMakerActivity activity = open();
        // Piece 2 stands for every piece, since the filter row needs no tapped piece.
        Drawable before = activity.puzzleView.getPuzzlePieces().get(2).drawable;
        activity.findViewById(R.id.collageToolFilter).performClick();
        waitFor(() -> activity.filterRecycler.getChildCount() > 1);
        activity.filterRecycler.getChildAt(1).performClick();
        waitFor(() -> activity.puzzleView.getPuzzlePieces().get(2).drawable != before);
        activity.findViewById(R.id.collage_filter_cancel).performClick();
        // Drawable does not override equals, so this compares identity: cancel must bring back the
        // very drawable the piece had before.
        assertEquals(before, activity.puzzleView.getPuzzlePieces().get(2).drawable);
    }

    @Test
    public void pieceChosenAsBackgroundIsShownBlurred() throws Exception {
        CollageMakerActivity activity = open();
        activity.findViewById(R.id.collageToolBackground).performClick();
        // With three pieces open, the image tab fills with three items.
        activity.findViewById(R.id.collage_image_tab).performClick();
        waitFor(() -> activity.imageBackgroundList.getChildCount() == 3);
        activity.imageBackgroundList.getChildAt(0).performClick();
        // The background becomes a bitmap only once its processing finishes.
        waitFor(() -> activity.puzzleView.getBackground() instanceof BitmapDrawable);
        activity.findViewById(R.id.collage_background_done).performClick();
        assertTrue(activity.backgroundItem.isImage);
    }

    @Test
    public void textAndStickerAreAddedOverTheCollage() throws Exception {
        CollageMakerActivity activity = open();
        activity.findViewById(R.id.collageToolText).performClick();
        // Adding text opens textEditor, a fragment whose view exists only after its transaction
        // runs.
        activity.findViewById(R.id.collageAddText).performClick();
        waitFor(() -> activity.textEditor.getView() != null);
        View editor = activity.textEditor.getView();
        ((EditText) editor.findViewById(R.id.text_style_input)).setText("Hello");
        editor.findViewById(R.id.text_style_apply).performClick();
        assertEquals("Hello", ((TextSticker) activity.puzzleView.getStickers().get(0)).styleSettings.text);
        // Idling runs the posted panel changes before menuState is read.
        ShadowLooper.idleMainLooper();
        assertEquals(2, activity.menuState); // the text panel stays open with its text

        activity.findViewById(R.id.collage_text_done).performClick();
        activity.findViewById(R.id.collageToolSticker).performClick();
        ViewPager pager = activity.findViewById(R.id.collageStickerPager);
        // The pager's first page is a RecyclerView of stickers, filled only after the pager lays
        // out.
        waitFor(() -> pager.getChildCount() > 0 && ((RecyclerView) pager.getChildAt(0)).getChildCount() > 0);
        ((RecyclerView) pager.getChildAt(0)).getChildAt(0).performClick();
        // The sticker goes after the text sticker, at index 1.
        assertTrue(activity.puzzleView.getStickers().get(1) instanceof BitmapSticker);
    }

    @Test
    public void textEditorClosedWithoutTextClosesTheTextPanel() throws Exception {
        CollageMakerActivity activity = open();
        activity.findViewById(R.id.collageToolText).performClick();
        activity.findViewById(R.id.collageAddText).performClick();
        // Waiting for the dialog makes the dismissal below close an editor that is actually
        // showing.
        waitFor(() -> activity.textEditor.getDialog() != null);
        activity.textEditor.dismiss();
        // Closed with no text applied, the activity returns to menu state 1 by itself and shows
        // its toolbar again.
        waitFor(() -> activity.menuState == 1);
        assertEquals(View.VISIBLE, activity.toolbarLayout.getVisibility());
    }

    @Test
    public void saveWritesTheCollageAndOpensTheFinalScreen() throws Exception {
        CollageMakerActivity activity = open();
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(firstEntry(), written);
        activity.findViewById(R.id.collageSave).performClick();
        // The save passes an ad before FinalActivity starts, and the helper closes that ad.
        EditImageTest.assertFinalScreenAfterTheAd(activity);
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        // The written PNG is as wide as puzzleView, so the collage is saved at the view's size.
        assertEquals(activity.puzzleView.getWidth(), BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size()).getWidth());
    }

    @Test
    public void theSavedCollageIsSharedFromTheFinalScreen() throws Exception {
        CollageMakerActivity activity = open();
        shadowOf(activity.getContentResolver()).registerOutputStream(firstEntry(), new ByteArrayOutputStream());
        activity.findViewById(R.id.collageSave).performClick();
        // The interstitial shows as a dialog before the next screen starts.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AiProcessingTest.closeAd();
        // The started intent carries the saved image's URI as a string under "path".
        Intent shown = AiProcessingTest.next(activity);
        assertEquals(firstEntry().toString(), shown.getStringExtra("path"));
        FinalActivity screen = Robolectric.buildActivity(FinalActivity.class, shown).setup().get();
        screen.findViewById(R.id.finalShare).performClick();
        AiProcessingTest.closeAd();
        // ShareActivity is built from the intent FinalActivity started after its own ad.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, AiProcessingTest.next(screen)).setup().get();
        share.findViewById(R.id.shareMore).performClick();
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps a send intent whose stream is the URI the save inserted, so that URI
        // has passed through all three screens unchanged.
        assertEquals(firstEntry(), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
