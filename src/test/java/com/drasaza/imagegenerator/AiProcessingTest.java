/*
 * Runs each AI tool end to end: a picked photo goes to AiProcessingActivity, is processed, and
 * lands on ImageResultActivity, whose save, share, exit and watermark paths are then checked.
 * Helpers write solid-colour PNGs to the cache, poll with waitFor while idling the main looper,
 * and close each ad by dismissing its dialog once its label appears. Saving is observed through
 * the Media provider and a registered output stream, both tied to saved.png. Several tests set
 * statics on b_2 or on the activities, which is state shared across tests.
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
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.media.session.b_2;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.activity.AiProcessingActivity;
import com.drasaza.imagegenerator.activity.FaceSwapActivity;
import com.drasaza.imagegenerator.activity.FinalActivity;
import com.drasaza.imagegenerator.activity.GalleryActivity;
import com.drasaza.imagegenerator.activity.ImageResultActivity;
import com.drasaza.imagegenerator.activity.MainActivity;
import com.drasaza.imagegenerator.activity.ShareActivity;
import com.drasaza.imagegenerator.activity.ToonifyActivity;
import com.drasaza.imagegenerator.activity.ui.filters.AiFiltersFragment;
import com.drasaza.imagegenerator.activity.ui.home.HomeNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import fragments.FilterCategoryFragment;
import localization.Localizer;
import server.LocalServer;

/**
 * The AI tools: a photo processed by the server, its result screen (save, share, watermark), and
 * face swap.
 */
@RunWith(RobolectricTestRunner.class)
public class AiProcessingTest {

    static {
        // Runs once at class load, before any activity here is built.
        LocalSettings.pointAtLocalServer();
    }

    /** MediaStore: the inserted picture's "_data" path is saved(). */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every insert appends 1 to the given uri; for the external images uri that is the one
         * result() maps to saved.png, so saved bytes land in that file.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "1"); }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Any query, whatever its arguments, gets one row whose _data is the saved.png path.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
            cursor.addRow(new Object[] {saved().getPath()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * One fixed file for all tests; File.length reads 0 both for an empty and a missing file, so 0
     * means nothing saved yet.
     */
    static File saved() {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.png");
    }

    /**
     * Writes a 60x60 PNG of one colour to the cache and returns its path; the colour goes into the
     * name, so each colour has its own file and a repeat call overwrites it.
     */
    static String photo(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + color + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Up to 600 rounds of a 50 ms sleep plus a looper idle that also advances the clock by one
     * second, so delayed posts run too; the final assert fails on timeout.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Each RGB channel may differ by at most 39 and alpha is ignored; e.g. (230,10,0) is near red,
     * with gaps 25, 10 and 0, while (200,0,0) is not, as its gap of 55 is too large.
     */
    static boolean near(int color, int expected) {
        return Math.abs(Color.red(color) - Color.red(expected)) < 40 && Math.abs(Color.green(color) - Color.green(expected)) < 40
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 40;
    }

    // The gallery's hand-over: a module and the photo's path; the photo shows in the crop view.
    private static AiProcessingActivity process(String module) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiProcessingActivity.class);
        intent.putExtra("module", module);
        intent.putExtra("SELECTED_PHOTOS", photo(Color.RED));
        AiProcessingActivity activity = Robolectric.buildActivity(AiProcessingActivity.class, intent).setup().get();
        // Go is pressed only once layout_edit is visible, the sign the test uses that the photo is
        // loaded.
        waitFor(() -> activity.findViewById(R.id.layout_edit).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.btn_go).performClick();
        return activity;
    }

    static Intent next(Activity activity) throws InterruptedException {
        // Peeking leaves the queue untouched while waiting; the get then consumes the intent, so
        // successive calls return screens in start order.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    // From home, after the tap that opened a tool: the gallery's first demo picture is processed;
    // the result screen's picture.
    static Bitmap processed(MainActivity main) throws Exception {
        // An ad is closed before each hand-over is read: first from home to the gallery, then from
        // the gallery to processing.
        closeAd();
        GalleryActivity gallery = GalleryTest.start(GalleryActivity.class, next(main));
        GalleryTest.page(gallery, 2);
        GalleryTest.tapRow(gallery.thirdPageFragment.getView().findViewById(R.id.recyclerView), 1);
        closeAd();
        AiProcessingActivity activity = Robolectric.buildActivity(AiProcessingActivity.class, next(gallery)).setup().get();
        waitFor(() -> activity.findViewById(R.id.layout_edit).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.btn_go).performClick();
        assertEquals(ImageResultActivity.class.getName(), next(activity).getComponent().getClassName());
        // This is the static field the result screen fills, so each call reads the latest result,
        // not one tied to an activity.
        return ImageResultActivity.resultBitmap;
    }

    // Home, with notifications allowed (else their permission request comes first).
    static MainActivity home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        return GalleryTest.start(MainActivity.class, new Intent());
    }

    @Test
    public void eachToolAndEachAiFilterChangesThePictureItsOwnWay() throws Exception {
        // Cleared before home is built, so setup reads them already false.
        b_2.Q = b_2.U = b_2.V = false;
        MainActivity main = home();
        HomeNewFragment home = HomeTest.tab(main, R.id.navigation_home);
        java.util.List<? extends RecyclerView.Adapter> rows = HomeTest.feed(home);
        // ENHANCE_PHOTOS and REMOVE_BG are the second and third tools.
        int tools = rows.get(0).getItemCount() + rows.get(1).getItemCount();
        // tools counts the first two adapters' items, so tools + 1 is the second tool; e.g. with 2
        // and 3 items, position 6 is tapped.
        GalleryTest.tapRow(home.recyclerView, tools + 1);
        Bitmap enhanced = processed(main);
        // Scrolled into view first, since RecyclerView only lays out rows near the visible area.
        home.recyclerView.scrollToPosition(tools + 2);
        GalleryTest.tapRow(home.recyclerView, tools + 2);
        Bitmap cutOut = processed(main);
        AiFiltersFragment filters = HomeTest.tab(main, R.id.navigation_filters);
        // The pager fills its fragment list after the filters arrive, so the list is awaited
        // before index 0 is read.
        waitFor(() -> !filters.pagerAdapter.fragments.isEmpty());
        FilterCategoryFragment art = (FilterCategoryFragment) filters.pagerAdapter.fragments.get(0);
        GalleryTest.tapRow(art.recyclerView, 0);
        Bitmap oil = processed(main);
        GalleryTest.tapRow(art.recyclerView, 1);
        Bitmap sketch = processed(main);
        // Results are compared only with each other, so the test does not depend on exact output
        // pixels.
        assertFalse(enhanced.sameAs(cutOut));
        assertFalse(oil.sameAs(sketch));
        // Remove background cleared the corner's colour.
        assertEquals(0, Color.alpha(cutOut.getPixel(0, 0)));
    }

    @Test
    public void anErrorStatusForTheAiFiltersClosesTheirLoadingDialog() {
        AiFiltersFragment filters = HomeTest.tab(home(), R.id.navigation_filters);
        // The call only fills the parameter; the handler built with 26 is fed a 500 response with
        // an empty body directly, reaching the error path with no request sent.
        retrofit2.Call call = api.RetrofitHolder.getRetrofit().create(api.ApiService.class).getAiFilters();
        new com.drasaza.imagegenerator.activity.TaggedHolder(filters, 26).onResponse(call, retrofit2.Response.error(500, okhttp3.ResponseBody.create(null, "")));
        assertFalse(filters.progressDialog.isShowing());
    }

    @Test
    public void anAiFilterResultIsReportedWithItsFilter() throws Exception {
        // The reported id must equal this static value, and the report is polled because it
        // arrives asynchronously.
        b_2.M = 7;
        next(process("AI_FILTERS"));
        waitFor(() -> LocalServer.reports.contains("id=7&module=AI_FILTERS&action=generate"));
    }

    @Test
    public void aFailedRequestOffersRetryAndBackOffersToDiscard() throws Exception {
        // Points b_2.n0 at b_2.g plus no-such-task so the submission fails; finally restores it
        // even when an assert fails, as the static outlives this test.
        String submit = b_2.n0;
        b_2.n0 = b_2.g + "no-such-task";
        try {
            AiProcessingActivity activity = process("RESTORE_PHOTOS");
            waitFor(() -> activity.retryDialog.isShowing());
            assertEquals("Generation failed", ((TextView) activity.retryDialog.findViewById(R.id.title)).getText().toString());
            // Cancel only closes the retry dialog; the activity finishes only after back and the
            // discard dialog's accept.
            activity.retryDialog.findViewById(R.id.btn_cancel).performClick();
            activity.onBackPressed();
            assertTrue(activity.discardDialog.isShowing());
            activity.discardDialog.findViewById(R.id.btn_accept).performClick();
            assertTrue(activity.isFinishing());
        } finally {
            b_2.n0 = submit;
        }
    }

    private static ImageResultActivity result() throws Exception {
        return result("ENHANCE_PHOTOS");
    }

    /**
     * Registers Media under the media authority, puts a 40x40 blue bitmap in both statics before
     * the activity is built, and maps the insert uri to saved.png; opening that FileOutputStream
     * empties the file, so each test starts at length 0.
     */
    static ImageResultActivity result(String module) throws Exception {
        Robolectric.setupContentProvider(Media.class, "media");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ImageResultActivity.resultBitmap = ImageResultActivity.sourceBitmap = bitmap;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageResultActivity.class).putExtra("module", module);
        ImageResultActivity activity = Robolectric.buildActivity(ImageResultActivity.class, intent).setup().get();
        shadowOf(activity.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), new FileOutputStream(saved()));
        return activity;
    }

    // The ad stand-ins show a placeholder until it is closed.
    static void closeAd() throws InterruptedException {
        // Only a showing dialog whose content starts with a TextView reading "Ad: " counts, so
        // loading, save and exit dialogs are never dismissed by mistake.
        waitFor(() -> {
            Dialog ad = ShadowDialog.getLatestDialog();
            View label = ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
            return ad.isShowing() && label instanceof TextView && ((TextView) label).getText().toString().startsWith("Ad: ");
        });
        // No idle after dismissing; callers rely on their next waitFor to run the close callbacks.
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void savingNeedsARewardThenWritesTheFileAndOpensSharing() throws Exception {
        ImageResultActivity activity = result();
        activity.findViewById(R.id.resultSaveImage).performClick();
        assertTrue(activity.saveDialog.isShowing());
        // Still 0 because result() emptied saved.png and the dialog has saved nothing yet.
        assertEquals(0, saved().length());
        activity.saveDialog.findViewById(R.id.saveReward).performClick();
        closeAd();
        // Saved, then an interstitial before sharing.
        closeAd();
        Intent share = next(activity);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The centre of the 40x40 blue source must come back exactly blue from the file that
        // sharing received.
        assertEquals(Color.BLUE, BitmapFactory.decodeFile(share.getStringExtra("path")).getPixel(20, 20));

        ShareActivity shareScreen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        shareScreen.findViewById(R.id.shareWhatsApp).performClick();
        shareScreen.findViewById(R.id.shareWhatsApp).performClick();
        Intent sent = shadowOf(shareScreen).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(Uri.fromFile(new File(share.getStringExtra("path"))), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // One tap, one share.
        assertNull(shadowOf(shareScreen).getNextStartedActivity());
    }

    @Test
    public void leavingAnUnsavedResultAsksFirstAndGoesHomeAfterTheSave() throws Exception {
        ImageResultActivity activity = result();
        // Home on an unsaved result asks first; the reward-save option shows an ad, then saves and
        // goes home.
        activity.findViewById(R.id.resultHome).performClick();
        assertTrue(activity.exitDialog.isShowing());
        activity.exitDialog.findViewById(R.id.exitRewardSave).performClick();
        closeAd();
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        // saved.png grows only through the Media insert uri, so this shows the save ran.
        assertTrue(saved().length() > 0);
    }

    @Test
    public void anotherToolRunsOnTheResultOnceLeavingUnsavedIsConfirmed() throws Exception {
        ImageResultActivity activity = result();
        ((RecyclerView) activity.findViewById(R.id.resultTools)).getChildAt(0).performClick();
        // Leaving without saving, after tapping the first tool in resultTools, starts processing
        // with REMOVE_BG.
        activity.exitDialog.findViewById(R.id.exitWithoutSaving).performClick();
        assertEquals("REMOVE_BG", shadowOf(activity).getNextStartedActivity().getStringExtra("module"));
        // The same object, not a copy, reaches the processing screen through its static field.
        assertSame(ImageResultActivity.resultBitmap, AiProcessingActivity.sharedBitmap);
    }

    @Test
    public void aFaceSwapResultOffersTheOtherFacesByCategory() throws Exception {
        ImageResultActivity activity = result("FACE_SWAP");
        // Categories load asynchronously, so the flag is polled before tab and code counts are
        // compared.
        waitFor(() -> activity.categoriesLoaded);
        assertEquals(activity.faceswapCategories.size(), activity.tabLayout.getTabCount());
        assertEquals("heroes", activity.categoryCodes.get(0));
    }

    @Test
    public void premiumSaveWaitsForThePurchase() throws Exception {
        ImageResultActivity activity = result();
        activity.findViewById(R.id.resultShare).performClick();
        // Premium opens the screen b_2.m(activity) builds; only its RESULT_OK goes on to sharing.
        activity.saveDialog.findViewById(R.id.savePremium).performClick();
        Intent premium = shadowOf(activity).getNextStartedActivity();
        assertEquals(b_2.m(activity).getComponent(), premium.getComponent());
        shadowOf(activity).receiveResult(premium, Activity.RESULT_OK, null);
        assertEquals(ShareActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void theWatermarkGoesAfterTheRewardDialogsAd() throws Exception {
        ImageResultActivity activity = result();
        activity.findViewById(R.id.resultRemoveWatermark).performClick();
        Dialog reward = ShadowDialog.getLatestDialog();
        // The watermark goes only after the reward dialog's ad closes, so the flag is polled
        // before the view is checked.
        reward.findViewById(R.id.reward_generate).performClick();
        closeAd();
        waitFor(() -> activity.removeWatermark);
        assertEquals(View.GONE, activity.findViewById(R.id.resultWatermark).getVisibility());
    }

    @Test
    public void faceSwapNeedsBothPicturesThenShowsTheSwap() throws Exception {
        FaceSwapActivity activity = Robolectric.buildActivity(FaceSwapActivity.class).setup().get();
        activity.findViewById(R.id.faceSwapTarget).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // Only the target is picked at first, so start must refuse with a toast and open nothing.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("SELECTED_PHOTOS", photo(Color.GREEN)));
        activity.findViewById(R.id.faceSwapStart).performClick();
        assertEquals(Localizer.translate("please_select_both_source_and_target_images"), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Three faces load; the test relies on onItemClick reading selectedPosition, since it
        // passes null.
        waitFor(() -> activity.faceAdapter.getItemCount() == 3);
        activity.faceAdapter.selectedPosition = 0;
        activity.onItemClick(null);
        activity.findViewById(R.id.faceSwapStart).performClick();
        Intent result = next(activity);
        assertEquals(ImageResultActivity.class.getName(), result.getComponent().getClassName());
        // The swap arrives as a url, whose path marks it as a swap result.
        assertTrue(result.getStringExtra("url").contains("/images/swap-"));
    }

    @Test
    public void toonifySendsThePhotoInTheChosenStyle() throws Exception {
        ToonifyActivity activity = Robolectric.buildActivity(ToonifyActivity.class).setup().get();
        activity.findViewById(R.id.toonifyPhoto).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("SELECTED_PHOTOS", photo(Color.GREEN)));
        // Two styles load; position 1 is chosen the same way as in the face swap test.
        waitFor(() -> activity.styleAdapter.getItemCount() == 2);
        activity.styleAdapter.selectedPosition = 1;
        activity.onItemClick(null);
        activity.findViewById(R.id.toonifyGenerate).performClick();
        assertTrue(next(activity).getStringExtra("url").contains("/images/remix-"));
    }

    @Test
    public void theFinalScreenSharesItsPictureAfterTheAd() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinalActivity.class).putExtra("path", photo(Color.RED));
        FinalActivity activity = Robolectric.buildActivity(FinalActivity.class, intent).setup().get();
        // Share waits for the ad, then the share screen must receive the very path FinalActivity
        // was opened with.
        activity.findViewById(R.id.finalShare).performClick();
        closeAd();
        Intent share = next(activity);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(intent.getStringExtra("path"), share.getStringExtra("path"));
    }
}
