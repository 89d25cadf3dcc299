/*
 * Robolectric tests that drive the gallery, the tips screen, the image picker and the
 * recent-creation screen through taps, and check the intents and results each produces. A fake
 * content provider registered under the "media" authority serves the files that picture() creates
 * in the cache directory. Helpers let the main looper and background work run until a condition
 * holds, tap rows or cells, and dismiss the latest dialog. Activities are started with explicit
 * intents, so an intent captured from one screen can be replayed into the next.
 */
package com.drasaza.imagegenerator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.b_2;
import android.view.*;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.activity.*;
import com.drasaza.imagegenerator.activity.ui.recent.RecentFragment;
import com.drasaza.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import model.ImageModel;

/** The gallery, the tips before it, the pickers and deleting a recent creation. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    static {
        // Runs once when the class loads, before any test.
        LocalSettings.pointAtLocalServer();
    }

    /** MediaStore: the paths (id = index + 1, null once deleted). */
    public static class Media extends ContentProvider {
        /**
         * Static, so the provider instance and the tests share it. It survives between tests until
         * setUp clears it. A deleted entry is set to null rather than removed, so later ids keep
         * their index + 1.
         */
        static final List<String> paths = new ArrayList<>();
        /**
         * The uri of the first clip item in the last delete request this provider received.
         */
        static Uri deleteRequest;

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data", "title", "_id"});
            for (int i = 0; i < paths.size(); i++) {
                String path = paths.get(i);
                // The "_data=?" selection returns only the row whose path equals args[0]. Any
                // other selection returns every non-null path. Example: paths [a, null, c] with no
                // selection give rows (a, 1) and (c, 3).
                if (path != null && (!"_data=?".equals(selection) || path.equals(args[0]))) {
                    cursor.addRow(new Object[] {path, new File(path).getName(), i + 1});
                }
            }
            return cursor;
        }

        // MediaStore.createDeleteRequest.
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Expects a ClipData under "clip_data" in the extras and reads only its first item.
            deleteRequest = ((ClipData) extras.getParcelable("clip_data")).getItemAt(0).getUri();
            Bundle result = new Bundle();
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(method), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        /**
         * Rows never change here; a test marks a deletion itself by nulling the path.
         */
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        Media.paths.clear();
        Robolectric.setupContentProvider(Media.class, "media");
    }

    /**
     * The call order fixes the ids: the first picture is id 1, the next id 2, and so on.
     */
    static String picture(String name) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Names carry a folder such as "Camera/", which becomes the album, so the directory must
        // exist first.
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        Media.paths.add(file.getPath());
        return file.getPath();
    }

    static void waitFor(BooleanSupplier done) {
        // At most 1500 rounds. Each advances the main looper by 20 ms and sleeps 10 ms of real
        // time, so background threads can progress too.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            LockSupport.parkNanos(10_000_000);
        }
        assertTrue(done.getAsBoolean());
    }

    static void tapRow(View list, int position) {
        RecyclerView rows = (RecyclerView) list;
        // A RecyclerView binds a row only after a layout pass, so wait until the holder exists.
        waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        assertTrue(tap(rows.findViewHolderForAdapterPosition(position).itemView));
    }

    /**
     * Depth-first: clicks the first view found with a click listener, whether the row itself or a
     * nested child. Returns false when none has one.
     */
    static boolean tap(View view) {
        if (view.hasOnClickListeners()) return view.performClick();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    static void tapCell(GridView grid, int position) {
        // Builds a fresh cell with no recycled view and clicks whatever listener the adapter
        // attached to it.
        grid.getAdapter().getView(position, null, grid).performClick();
    }

    /**
     * Idles first so the dialog is showing, then idles again after dismissing it. The dismissal's
     * callbacks, which the tests expect to start the next screen, only run on that second idle.
     */
    static void closeAd() {
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setClass makes the intent explicit for the type, so an intent peeked from another
        // activity can be replayed. setup() runs the lifecycle through to resumed.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    static String started(Activity activity) {
        // Peeks without consuming, so a later getNextStartedActivity still sees the same intent.
        return shadowOf(activity).peekNextStartedActivity().getComponent().getClassName();
    }

    static GalleryActivity gallery(String module, int page) {
        GalleryActivity gallery = start(GalleryActivity.class, new Intent().putExtra("module", module));
        page(gallery, page);
        return gallery;
    }

    static void page(GalleryActivity gallery, int page) {
        // Jumps without scrolling; the 100 ms idle lets the selected page's fragment lay out.
        gallery.viewPager.setCurrentItem(page, false);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void demoAndRecentPicturesGoOnToTheModuleAfterTheAd() {
        String a = picture("Camera/a.jpg");
        GalleryActivity gallery = gallery("REMOVE_BG", 2);
        tapRow(gallery.thirdPageFragment.getView().findViewById(R.id.recyclerView), 1);
        closeAd();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals("REMOVE_BG", next.getStringExtra("module"));
        // Only the suffix is checked, because the prefix depends on where the demo images are
        // stored.
        assertTrue(next.getStringExtra("demo_images_id").endsWith("/images/demo_1.png"));
        page(gallery, 0);
        tapRow(gallery.firstPageFragment.getView(), 0);
        closeAd();
        assertEquals(a, shadowOf(gallery).getNextStartedActivity().getStringExtra("SELECTED_PHOTOS"));
        gallery.findViewById(R.id.gallery_back).performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void albumPictureGoesBackToTheFeatureThatAsked() {
        picture("Camera/a.jpg");
        String b = picture("Screens/b.png");
        // In "ACTIVITY_RESULT" mode, the picked picture comes back to the caller as a result
        // instead of opening a module.
        GalleryActivity gallery = gallery("ACTIVITY_RESULT", 1);
        // Row 1 has to be the Screens album, since the result expected is b.
        tapRow(gallery.findViewById(R.id.options_albums), 1);
        Intent album = shadowOf(gallery).getNextStartedActivity();
        GalleryAlbumItemActivity screen = start(GalleryAlbumItemActivity.class, album);
        tapRow(screen.findViewById(R.id.album_item_recyclerview), 0);
        // Results from a separately started activity are not delivered automatically, so the album
        // screen's result is handed back by hand.
        shadowOf(gallery).receiveResult(album, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertTrue(gallery.isFinishing());
        assertEquals(b, shadowOf(gallery).getResultIntent().getStringExtra("url"));
    }

    @Test
    public void firstUseShowsTheTipsBeforeTheGallery() {
        // Set before the home screen starts so that opening the tool goes through the tips first.
        b_2.U = true;
        MainActivity home = start(MainActivity.class, new Intent());
        home.openTool("ENHANCE_PHOTOS", "");
        closeAd();
        TipsActivity tips = start(TipsActivity.class, shadowOf(home).getNextStartedActivity());
        tips.findViewById(R.id.tips_continue).performClick();
        // Continue must clear both b_2.U and the "enhance_first" preference.
        assertFalse(b_2.U || tips.getSharedPreferences("sharedPrefs", 0).getBoolean("enhance_first", true));
        assertEquals(GalleryActivity.class.getName(), started(tips));
        assertEquals("ENHANCE_PHOTOS", shadowOf(tips).getNextStartedActivity().getStringExtra("module"));
    }

    // Sorts by the dialog's choice; the first letters of the names the grid shows.
    static String sort(PickImageActivity picker, GridView grid, int by) {
        picker.findViewById(R.id.pick_sort).performClick();
        // The item position picks the order. As traced below, 0 sorts by name, 1 by size (largest
        // first) and 2 by date (newest first).
        picker.sortDialog.getListView().performItemClick(null, by, by);
        // Sorting shows a progress dialog and finishes asynchronously.
        waitFor(() -> !picker.progressDialog.isShowing());
        String names = "";
        for (int i = 0; i < grid.getAdapter().getCount(); i++) names += ((ImageModel) grid.getAdapter().getItem(i)).name.charAt(0);
        return names;
    }

    @Test
    public void pickerSortsAlbumsAndPicturesAndRefusesFewerPicturesThanTheMinimum() throws Exception {
        long time = 1_000_000_000_000L;
        for (String album : new String[] {"b/1.jpg", "c/1.jpg"}) {
            // time is raised before each use, so album b's folder gets time0 + 1000 ms and c's
            // gets + 2000 ms. Album a's folder keeps its creation time, the real clock, which
            // makes it the newest.
            new File(picture(album)).getParentFile().setLastModified(time += 1000);
        }
        // Album a, the newest: by size 2, 1, 3 (largest first), by date 3, 1, 2 (newest first).
        for (int i = 1; i <= 3; i++) {
            File file = new File(picture("a/" + i + ".jpg"));
            // Sizes are 20, 30 and 10 bytes, so by size the order is 2, 1, 3 ("213").
            Files.write(file.toPath(), new byte[new int[] {20, 30, 10}[i - 1]]);
            // Times are + 2000, + 1000 and + 3000 ms, so by date the order is 3, 1, 2 ("312").
            file.setLastModified(time + new int[] {2, 1, 3}[i - 1] * 1000);
        }
        PickImageActivity picker = start(PickImageActivity.class, new Intent().putExtra(PickImageActivity.KEY_LIMIT_MIN_IMAGE, 2));
        waitFor(() -> picker.albumGridView.getAdapter() != null);
        // By date: a (newest), then c, then b.
        assertEquals("acb", sort(picker, picker.albumGridView, 2));
        assertEquals("abc", sort(picker, picker.albumGridView, 0));
        tapCell(picker.albumGridView, 0);
        EditImageTest.afterTasks();
        assertEquals(3, picker.images.size());
        assertEquals("213", sort(picker, picker.imageGridView, 1));
        assertEquals("312", sort(picker, picker.imageGridView, 2));
        // After the date sort the grid shows 3, 1, 2; cells 0 and 1 are picked.
        tapCell(picker.imageGridView, 0);
        tapCell(picker.imageGridView, 1);
        // Removing the second picked thumbnail leaves one, below the minimum of 2, so done is
        // refused with the toast.
        picker.selectedContainer.getChildAt(1).findViewById(R.id.picked_image_remove).performClick();
        picker.findViewById(R.id.pick_done).performClick();
        assertFalse(picker.isFinishing());
        assertEquals(picker.getString(R.string.pick_limit_min, 2), ShadowToast.getTextOfLatestToast());
        tapCell(picker.imageGridView, 1);
        picker.findViewById(R.id.pick_done).performClick();
        // The result lists the picked paths in the order of the grid cells picked.
        assertEquals(Arrays.asList(picker.images.get(0).pathFile, picker.images.get(1).pathFile),
                shadowOf(picker).getResultIntent().getStringArrayListExtra(PickImageActivity.KEY_DATA_RESULT));
    }

    @Test
    public void aRecentCreationOpensInTheToolTappedForIt() {
        picture("Pictures/one.png");
        MainActivity home = start(MainActivity.class, new Intent());
        RecentFragment recent = HomeTest.tab(home, R.id.navigation_recent);
        tapRow(recent.getView().findViewById(R.id.recentList), 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        EditRecentPhotoActivity screen = start(EditRecentPhotoActivity.class, open);
        // Row 1 is the second tool built by the screen, REMOVE_BG.
        tapRow(screen.findViewById(R.id.recentTools), 1);
        Intent tool = shadowOf(screen).getNextStartedActivity();
        assertEquals(AiProcessingActivity.class.getName(), tool.getComponent().getClassName());
        assertEquals("REMOVE_BG", tool.getStringExtra("module"));
        assertEquals(open.getStringExtra("path"), tool.getStringExtra("SELECTED_PHOTOS"));
    }

    @Test
    public void deletingARecentCreationRemovesIt() {
        picture("Pictures/one.png");
        picture("Pictures/two.png");
        MainActivity home = start(MainActivity.class, new Intent());
        RecentFragment recent = HomeTest.tab(home, R.id.navigation_recent);
        // The delete uri expected below means row 1 holds the picture with id 2, two.png.
        tapRow(recent.getView().findViewById(R.id.recentList), 1);
        Intent open = shadowOf(home).getNextStartedActivity();
        EditRecentPhotoActivity screen = start(EditRecentPhotoActivity.class, open);
        screen.findViewById(R.id.recentDelete).performClick();
        // The system asks the user, who agrees.
        assertEquals(Uri.parse("content://media/external/images/media/2"), Media.deleteRequest);
        // Stands in for the system deleting the file; id 1 stays in place.
        Media.paths.set(1, null);
        // Request code 123 with RESULT_OK is one of the pairs the screen answers by finishing with
        // RESULT_OK.
        shadowOf(screen).callOnActivityResult(123, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
        // Handing that result to the home screen makes the recent list reload, now without
        // two.png.
        shadowOf(home).receiveResult(open, shadowOf(screen).getResultCode(), null);
        assertEquals(1, recent.items.size());
    }
}
