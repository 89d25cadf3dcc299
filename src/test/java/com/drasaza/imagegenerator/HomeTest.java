/*
 * Exercises the home screen, its bottom tabs, the feature list and the paywall button under
 * Robolectric, reusing GalleryTest's helpers for starting screens, tapping rows, waiting and
 * closing the ad dialog. The home feed is a ConcatAdapter whose parts are checked by index, so row
 * positions are found by adding up earlier parts' item counts. Its data comes from the local
 * server the static block points the app at.
 */
package com.drasaza.imagegenerator;

import static com.drasaza.imagegenerator.GalleryTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.media.session.b_2;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.activity.*;
import com.drasaza.imagegenerator.activity.ui.home.HomeNewFragment;
import com.drasaza.imagegenerator.activity.ui.portraits.PortraitFragment;
import com.drasaza.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity;
import com.drasaza.imagegenerator.models.AIFaceswapModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import app.ui.adapters.HomeSectionAdapter;
import fragments.PortraitCategoryFragment;

/** Home: the feed from the server, a tool tile, a portrait template, back and PRO. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static {
        LocalSettings.pointAtLocalServer();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T tab(MainActivity main, int id) {
        // Selecting the item starts a fragment transaction; executing pending ones at once puts
        // the new fragment in main_container before it is looked up.
        main.binding.bottomNav.setSelectedItemId(id);
        main.getSupportFragmentManager().executePendingTransactions();
        // The cast is unchecked, so asking for the wrong fragment type fails with
        // ClassCastException only where the caller assigns the result.
        return (T) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    static List<? extends RecyclerView.Adapter> feed(HomeNewFragment home) {
        waitFor(() -> home.homeContent != null);
        return ((ConcatAdapter) home.recyclerView.getAdapter()).getAdapters();
    }

    @Test
    public void homeOpensFromTheStartWithItsSectionsFilledFromTheServer() {
        // Both are set before Start.launch, so they are in place when the first screen starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefs", 0).edit().putBoolean("isFirstTime", false).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // Banners, header, tools, AI filters, portraits header, categories, a section per group.
        List<? extends RecyclerView.Adapter> rows = feed(tab((MainActivity) Start.launch(), R.id.navigation_home));
        // Index 6 is the seventh part and the only group section, so the server's feed has one
        // group, "Heroes", with two items.
        assertEquals(7, rows.size());
        assertEquals("Heroes", ((HomeSectionAdapter) rows.get(6)).title);
        assertEquals(2, ((HomeSectionAdapter) rows.get(6)).items.size());
    }

    @Test
    public void anErrorStatusFromTheServerLeavesHomeWithItsOwnSections() {
        MainActivity main = start(MainActivity.class, new Intent());
        HomeNewFragment home = tab(main, R.id.navigation_home);
        // Hands the callback a 500 response with an empty body directly, as if the server had
        // answered with an error.
        new com.drasaza.imagegenerator.activity.MultiCallbackAdapter(home, 3).onResponse(null, retrofit2.Response.error(500, okhttp3.ResponseBody.create(null, "")));
        // Banners, header, tools and AI filters; no categories or portrait groups.
        assertEquals(4, ((ConcatAdapter) home.recyclerView.getAdapter()).getAdapters().size());
    }

    @Test
    public void aToolTileOpensItsFeatureAfterTheAd() {
        b_2.U = false;
        MainActivity main = start(MainActivity.class, new Intent());
        HomeNewFragment home = tab(main, R.id.navigation_home);
        // The tapped position is the banners' count plus the header's count plus 1, the second row
        // of the tools part; with one banner row and one header row that is 3.
        List<? extends RecyclerView.Adapter> rows = feed(home);
        // ENHANCE_PHOTOS is the second tool.
        tapRow(home.recyclerView, rows.get(0).getItemCount() + rows.get(1).getItemCount() + 1);
        closeAd();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ENHANCE_PHOTOS", next.getStringExtra("module"));
    }

    @Test
    public void aPortraitTemplateIsSwappedIntoThePickedPhoto() throws Exception {
        // b_2's fields are static, so earlier tests may have changed them; they are reset before
        // home starts.
        b_2.P = false;
        b_2.B = "";
        MainActivity main = AiProcessingTest.home();
        PortraitFragment portraits = tab(main, R.id.navigation_portraits);
        waitFor(() -> !portraits.pagerAdapter.fragments.isEmpty());
        PortraitCategoryFragment faces = (PortraitCategoryFragment) portraits.pagerAdapter.fragments.get(0);
        tapRow(faces.recyclerView, 0);
        AIFaceswapModel template = (AIFaceswapModel) faces.models.get(0);
        assertEquals(template.getCode(), b_2.C);
        // The template, as the server draws it, fills the middle of the result.
        Bitmap swapped = AiProcessingTest.processed(main);
        // Reads the template straight from its URL and samples pixel (128, 128) as its middle.
        int middle = ImageIO.read(new URL(template.getImageUrl())).getRGB(128, 128);
        int pixel = swapped.getPixel(swapped.getWidth() / 2, swapped.getHeight() / 2);
        // A summed channel difference below 12 allows small colour differences between the two
        // images.
        assertTrue(Math.abs(Color.red(pixel) - Color.red(middle)) + Math.abs(Color.green(pixel) - Color.green(middle))
                + Math.abs(Color.blue(pixel) - Color.blue(middle)) < 12);
    }

    @Test
    public void aCategoryChipOpensItsOwnTab() {
        MainActivity main = start(MainActivity.class, new Intent());
        HomeNewFragment home = tab(main, R.id.navigation_home);
        List<? extends RecyclerView.Adapter> rows = feed(home);
        // The chips' row follows banners, header, tools, AI filters and the portraits header.
        int chips = rows.get(0).getItemCount() + rows.get(1).getItemCount() + rows.get(2).getItemCount() + 2;
        // chips adds 2 for the AI filters row and the portraits header, one item each; scrolling
        // lays the row out, since off-screen rows have no view holder.
        home.recyclerView.scrollToPosition(chips);
        waitFor(() -> home.recyclerView.findViewHolderForAdapterPosition(chips) != null);
        RecyclerView inner = home.recyclerView.findViewHolderForAdapterPosition(chips).itemView.findViewById(R.id.home_categories_list);
        // Chip 1 may start off-screen in the horizontal list, so it is scrolled into view first.
        inner.scrollToPosition(1);
        tapRow(inner, 1);
        // The chip switches tabs through a fragment transaction, run here so the portraits
        // fragment is in place.
        main.getSupportFragmentManager().executePendingTransactions();
        PortraitFragment portraits = (PortraitFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        waitFor(() -> !portraits.pagerAdapter.fragments.isEmpty());
        assertEquals("royals", portraits.categoryNames.get(portraits.viewPager.getCurrentItem()));
    }

    @Test
    public void backGoesHomeThenAsksBeforeLeaving() {
        MainActivity main = start(MainActivity.class, new Intent());
        main.binding.bottomNav.setSelectedItemId(R.id.navigation_recent);
        // From another tab, back returns to home instead of leaving.
        main.onBackPressed();
        assertEquals(R.id.navigation_home, main.navController.currentDestination.id);
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void proOpensThePaywall() {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.main_pro).performClick();
        assertEquals(SubscriptionActivity.class.getName(), started(main));
        // The paywall is started for a result with request code 101.
        assertEquals(101, shadowOf(main).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void theFeatureListHandsThePickedPhotoToItsTool() {
        ImageGeneratorActivity features = start(ImageGeneratorActivity.class, new Intent());
        // "restore" is the fifth tile; its picker answers with request 233.
        tapRow(features.featuresList, 4);
        closeAd();
        Intent picker = shadowOf(features).getNextStartedActivityForResult().intent;
        assertEquals(PickImageActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>(List.of("/sdcard/old.jpg"));
        // receiveResult matches the captured picker intent's request code, so the screen takes the
        // answer as the picker's own.
        shadowOf(features).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PickImageActivity.KEY_DATA_RESULT, paths));
        Intent next = shadowOf(features).getNextStartedActivity();
        assertEquals(AiProcessingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("RESTORE_PHOTOS", next.getStringExtra("module"));
        assertEquals("/sdcard/old.jpg", next.getStringExtra("SELECTED_PHOTOS"));
    }
}
