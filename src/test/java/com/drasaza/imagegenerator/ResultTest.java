/*
 * Checks the result screen, face swap, sharing, the AI-filters tab, the final screen and back
 * buttons, leaning on AiProcessingTest's helpers to build a result screen for a module, make
 * one-colour photos and read the next started intent. Many asserts read static state the app
 * leaves behind, such as b_2's fields, ImageResultActivity's bitmaps and the local server's report
 * log. The static block points the app at that server first.
 */
package com.drasaza.imagegenerator;

import static com.drasaza.imagegenerator.AiProcessingTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.media.session.b_2;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.activity.*;
import com.drasaza.imagegenerator.activity.ui.filters.AiFiltersFragment;
import com.drasaza.imagegenerator.models.AIFaceswapModel;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import fragments.FilterCategoryFragment;
import server.LocalServer;

/** The result screen's slider, report and face tabs; sharing; the AI-filters tab; back buttons. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    static {
        LocalSettings.pointAtLocalServer();
    }

    @Test
    public void theAiFiltersTabListsTheServersCategoriesAndAFilterOpensItsTool() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.bottomNav.setSelectedItemId(R.id.navigation_filters);
        // The tab change is a fragment transaction; running it now puts the filters fragment in
        // main_container.
        main.getSupportFragmentManager().executePendingTransactions();
        AiFiltersFragment filters = (AiFiltersFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Categories come from the server after the fragment is created, so the test polls rather
        // than reading them at once.
        waitFor(() -> !filters.categoryNames.isEmpty());
        assertEquals("art", filters.categoryNames.get(0));
        // A single category needs no tab strip.
        assertEquals(View.GONE, filters.tabLayout.getVisibility());
        FilterCategoryFragment page = (FilterCategoryFragment) filters.pagerAdapter.fragments.get(0);
        // The first filter opens its tool too: no filter of the page starts as already chosen.
        GalleryTest.tapRow(page.recyclerView, 0);
        closeAd();
        // Both static fields are read after the ad closes and must hold the first filter's values.
        assertEquals("Oil paint", b_2.N);
        assertEquals(0, b_2.M);
        assertEquals("AI_FILTERS", next(main).getStringExtra("module"));
    }

    @Test
    public void aFaceFromTheResultsTabsIsSwappedIntoTheSourcePhoto() throws Exception {
        ImageResultActivity result = result("FACE_SWAP");
        waitFor(() -> result.categoriesLoaded);
        // The view pager's first child is its inner RecyclerView of pages, whose rows exist only
        // once a page is attached, hence the next wait.
        RecyclerView pages = (RecyclerView) result.viewPager.getChildAt(0);
        waitFor(() -> pages.getChildCount() > 0);
        GalleryTest.tapRow(pages.getChildAt(0), 0);
        // The tap opens exitDialog; the swap intent is read only after its exitWithoutSaving
        // button is pressed.
        result.exitDialog.findViewById(R.id.exitWithoutSaving).performClick();
        AIFaceswapModel face = result.faceSwapModel;
        assertEquals(face.getCode(), b_2.C);
        Intent swap = shadowOf(result).getNextStartedActivity();
        assertEquals(face.getImageUrl(), swap.getStringExtra("image_url"));

        AiProcessingActivity processing = Robolectric.buildActivity(AiProcessingActivity.class, swap).setup().get();
        // assertSame checks identity: the processing screen uses the very bitmap held in
        // ImageResultActivity.sourceBitmap.
        assertSame(ImageResultActivity.sourceBitmap, processing.getCroppedBitmap());
        processing.findViewById(R.id.btn_go).performClick();
        assertEquals("FACE_SWAP", next(processing).getStringExtra("module"));
        // The server logs reports as query strings; the wait ends once one names this face's code
        // with module FACE_SWAP and action generate.
        waitFor(() -> LocalServer.reports.contains("id=" + face.getCode() + "&module=FACE_SWAP&action=generate"));
    }

    @Test
    public void aPickedPhotoAsTheFaceIsSwappedInAndTheResultIsWhatGetsSaved() throws Exception {
        FaceSwapActivity faceSwap = Robolectric.buildActivity(FaceSwapActivity.class).setup().get();
        // picks and colors pair by index: the source gets a blue photo, the target a green one.
        int[] picks = {R.id.faceSwapSource, R.id.faceSwapTarget};
        int[] colors = {Color.BLUE, Color.GREEN};
        for (int i = 0; i < 2; i++) {
            faceSwap.findViewById(picks[i]).performClick();
            // -1 is RESULT_OK; each pick's started intent is answered with a photo path under
            // SELECTED_PHOTOS.
            shadowOf(faceSwap).receiveResult(shadowOf(faceSwap).getNextStartedActivity(), -1, new Intent().putExtra("SELECTED_PHOTOS", photo(colors[i])));
        }
        faceSwap.findViewById(R.id.faceSwapStart).performClick();
        Intent shown = next(faceSwap);
        // The field is static, so a bitmap left by an earlier test would end the wait below at
        // once unless cleared here.
        ImageResultActivity.resultBitmap = null;
        Robolectric.buildActivity(ImageResultActivity.class, shown).setup();
        waitFor(() -> ImageResultActivity.resultBitmap != null);
        // The photo's face in a circle at the centre of the other photo.
        Bitmap swapped = ImageResultActivity.resultBitmap;
        // Pixel (1, 1) lies outside the centre circle, so it keeps the green target's colour.
        assertTrue(near(swapped.getPixel(swapped.getWidth() / 2, swapped.getHeight() / 2), Color.BLUE));
        assertTrue(near(ImageResultActivity.resultBitmap.getPixel(1, 1), Color.GREEN));
    }

    @Test
    public void theSliderRevealsTheResultUpToTheThumbAndNeverVanishes() throws Exception {
        ImageResultActivity result = result("ENHANCE_PHOTOS");
        // The reveal width follows the progress: with max 300, progress 120 gives width 120, while
        // progress 0 gives 1 rather than 0.
        result.compareSeekBar.setMax(300);
        result.compareSeekBar.setProgress(120);
        assertEquals(120, result.revealLayout.getLayoutParams().width);
        result.compareSeekBar.setProgress(0);
        assertEquals(1, result.revealLayout.getLayoutParams().width);
    }

    @Test
    public void aReportNeedsADescriptionThenGoesByMail() throws Exception {
        ImageResultActivity result = result("ENHANCE_PHOTOS");
        result.findViewById(R.id.resultReport).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.report_submit).performClick();
        // Submitting with an empty description shows the error and leaves the form open.
        assertEquals("This field is required", ((TextInputLayout) form.findViewById(R.id.text_input_layout)).getError().toString());
        assertTrue(form.isShowing());

        // A mail app is installed.
        IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        // The filter lets a SENDTO intent with a mailto uri resolve to the added activity, whose
        // package the sent intent must then carry.
        mail.addCategory(Intent.CATEGORY_DEFAULT);
        mail.addDataScheme("mailto");
        ComponentName gmail = new ComponentName("com.google.android.gm", "Compose");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(gmail);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(gmail, mail);
        ((EditText) form.findViewById(R.id.et_description_text)).setText("blurry face");
        form.findViewById(R.id.report_submit).performClick();
        assertFalse(form.isShowing());
        Intent sent = shadowOf(result).getNextStartedActivity();
        assertEquals("com.google.android.gm", sent.getPackage());
        // The typed description opens the mail text; more may follow it.
        assertTrue(sent.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().startsWith("blurry face"));
    }

    @Test
    public void theShareSheetOffersThePictureAndComingBackAllowsAnotherShare() throws Exception {
        String path = photo(Color.RED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("path", path);
        org.robolectric.android.controller.ActivityController<ShareActivity> screen = Robolectric.buildActivity(ShareActivity.class, intent).setup();
        screen.get().findViewById(R.id.shareMore).performClick();
        Intent sheet = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        // The chooser wraps the real send intent under EXTRA_INTENT; its stream is a file uri for
        // the same path.
        Intent send = sheet.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Pausing and resuming stands for leaving to a share target and coming back; the second
        // share must still start.
        screen.pause().resume();
        screen.get().findViewById(R.id.shareInstagram).performClick();
        // This button names its target app by package.
        assertEquals("com.instagram.android", shadowOf(screen.get()).getNextStartedActivity().getPackage());
    }

    @Test
    public void theFinalScreenGoesHomeAfterTheAd() throws Exception {
        FinalActivity screen = Robolectric.buildActivity(FinalActivity.class).setup().get();
        screen.findViewById(R.id.finalHome).performClick();
        // Home goes through the ad dialog first; MainActivity is started only after it closes.
        closeAd();
        assertEquals(MainActivity.class.getName(), next(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backLeavesToonifyAndFaceSwap() {
        ToonifyActivity toonify = Robolectric.buildActivity(ToonifyActivity.class).setup().get();
        toonify.findViewById(R.id.toonifyBack).performClick();
        assertTrue(toonify.isFinishing());
        FaceSwapActivity faceSwap = Robolectric.buildActivity(FaceSwapActivity.class).setup().get();
        faceSwap.findViewById(R.id.faceSwapBack).performClick();
        assertTrue(faceSwap.isFinishing());
    }
}
