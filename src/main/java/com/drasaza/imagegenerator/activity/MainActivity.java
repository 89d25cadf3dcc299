/*
 * Builds the home screen. A NavController maps the four bottom-bar item ids to fragments, and the
 * bar's selection drives navigation. onCreate also registers the update launcher, asks Play for
 * update info, requests the notification permission on newer systems and passes a notification's
 * module to openModule. Photo tools go through openTool, which stores the tool and picture and
 * shows an interstitial; onFlowEnd reads them back and opens the picker, tips or gallery, and the
 * picker's pick returns through onActivityResult.
 */
package com.drasaza.imagegenerator.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.b_2;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.activity.ui.filters.AiFiltersFragment;
import com.drasaza.imagegenerator.activity.ui.home.HomeNewFragment;
import com.drasaza.imagegenerator.activity.ui.portraits.PortraitFragment;
import com.drasaza.imagegenerator.activity.ui.recent.RecentFragment;
import com.drasaza.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import java.lang.ref.WeakReference;

import app.ads.AdFlowListener;
import app.ads.AdManager;
import app.ads.Analytics;
import app.ads.ExitOnBackKeyListener;
import app.callbacks.ActivityCallback;
import app.coroutines.CoroutineUtils;
import app.navigation.NavController;
import app.navigation.Session;
import base.BaseActivity;
import binding.MainViews;
import localization.Localizer;
import ui.nav.NavDestinationListener;

/**
 * The home screen: four tabs (home feed, AI filters, portraits, recent creations) under a bottom
 * bar, the PRO and settings buttons, and the routes into the features.
 */
public class MainActivity extends BaseActivity implements AdFlowListener {

    public Analytics analytics;
    public MainViews binding;
    public NavController navController;
    // Immediate in-app update flow.
    public ActivityResultLauncher<IntentSenderRequest> updateLauncher;
    // The tool and picture to open once the interstitial is over.
    public String pendingTool;
    public String pendingImageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        analytics = Analytics.getInstance(this);
        binding = new MainViews();
        binding.bottomNav = findViewById(R.id.bottomNav);
        findViewById(R.id.main_pro).setOnClickListener(new HomeProClickListener(this));
        findViewById(R.id.main_settings).setOnClickListener(new OpenSettingsClickListener(this));

        // Menu item ids are the destination ids.
        navController = new NavController(getSupportFragmentManager(), R.id.main_container);
        // Each Session pairs a bottom-bar item id with the fragment class for it, so
        // navigate(item.getItemId()) finds the fragment for a tapped item.
        navController.destinations.add(new Session(R.id.navigation_home, HomeNewFragment.class));
        navController.destinations.add(new Session(R.id.navigation_filters, AiFiltersFragment.class));
        navController.destinations.add(new Session(R.id.navigation_portraits, PortraitFragment.class));
        navController.destinations.add(new Session(R.id.navigation_recent, RecentFragment.class));
        // The listener holds the bottom bar only through a WeakReference, so it does not keep the
        // view alive after the activity is gone.
        navController.destinationListeners.add(new NavDestinationListener(new WeakReference<>(binding.bottomNav), navController));
        binding.bottomNav.setOnNavigationItemSelectedListener(item -> navController.navigate(item.getItemId()));
        // On recreation the fragment manager restores the shown fragment itself, so home is opened
        // only on a fresh start.
        if (savedInstanceState == null) {
            navController.navigate(R.id.navigation_home);
        }

        // AndroidX requires result launchers to be registered before the activity starts, hence
        // here; the result code is wrapped and handed to a MultiCallbackAdapter of kind 3.
        updateLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                result -> new MultiCallbackAdapter(this, 3).onActivityResult(new activityresult.ActivityResult(result.getResultCode())));
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new MainActivityListener(this, appUpdateManager));

        // The served fragment 1.2.5 refuses the result registry's request codes, so the
        // notification permission is asked for directly; MainActivityListener gets the answer.
        if (Build.VERSION.SDK_INT >= 33
                && checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            // Asked only on API 33 and up, where notifications need this runtime permission, and
            // only while it is not yet granted; the answer returns through
            // onRequestPermissionsResult.
            requestPermissions(new String[] {"android.permission.POST_NOTIFICATIONS"}, 1);
        }

        // Opened from a notification (through the splash): go on to its module.
        Intent intent = getIntent();
        String module = intent.getStringExtra("module");
        // Both the notification_clicked flag and a non-empty module are needed; a missing
        // image_url becomes an empty string so openModule never gets null.
        if (intent.getBooleanExtra("notification_clicked", false) && module != null && !module.isEmpty()) {
            String imageUrl = intent.getStringExtra("image_url");
            openModule(module, imageUrl != null ? imageUrl : "");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is interrupted, counts as refused.
        new MainActivityListener(this).onActivityResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }

    // Face swap is the portraits tab, opened on the given category ("" for the first).
    public void openFaceSwap(String category) {
        // The assignment comes first because setSelectedItemId fires the bottom bar's selection
        // listener, which navigates at once.
        b_2.B = category;
        binding.bottomNav.setSelectedItemId(R.id.navigation_portraits);
    }

    // A banner's or notification's module: face swap and AI filters are tabs, text to image its own
    // screen, the rest photo tools.
    public void openModule(String module, String imageUrl) {
        // Codes match ignoring case, so "face_swap" also opens the portraits tab; any code
        // matching none of the three is handled as a photo tool.
        if (module.equalsIgnoreCase("FACE_SWAP")) {
            openFaceSwap("");
        } else if (module.equalsIgnoreCase("AI_FILTERS")) {
            b_2.O = "";
            binding.bottomNav.setSelectedItemId(R.id.navigation_filters);
        } else if (module.equalsIgnoreCase("TEXT_TO_IMAGE")) {
            startActivity(new Intent(this, AiGenerateActivity.class));
        } else {
            openTool(module, imageUrl);
        }
    }

    // A photo tool: an interstitial first, then the photo is picked for it.
    public void openTool(String code, String imageUrl) {
        // onFlowEnd reads both fields, so they are set before the interstitial is requested; a
        // later openTool call replaces them.
        pendingTool = code;
        pendingImageUrl = imageUrl;
        // This activity is passed as the AdFlowListener, so the tool opens from onFlowEnd once the
        // ad flow ends.
        AdManager.showInterstitial(this, this, "home");
    }

    @Override
    public void onFlowStart() {
    }

    // Remove objects takes its photo from the picker, the AI tools from the gallery.
    @Override
    public void onFlowEnd() {
        if (pendingTool.equalsIgnoreCase("REMOVE_OBJECTS")) {
            // The picker is limited to one photo and flagged for remove objects; start launches
            // it, and the pick returns under ActivityCallback.REQUEST_CODE.
            ActivityCallback picker = CoroutineUtils.createBuilder();
            ((Bundle) picker.options).putInt("MAX_COUNT", 1);
            ((Bundle) picker.options).putBoolean("REMOVE_OBJECTS", true);
            picker.start(this);
            return;
        }
        // A tool's first use shows its tips before the gallery.
        Intent intent = new Intent(this, TipsActivity.firstUse(pendingTool) ? TipsActivity.class : GalleryActivity.class);
        intent.putExtra("module", pendingTool);
        intent.putExtra("image_url", pendingImageUrl);
        startActivity(intent);
    }

    // The picker's photo (done needs at least one) goes to remove objects.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ActivityCallback.REQUEST_CODE && resultCode == RESULT_OK) {
            // Only the first path is read, matching the MAX_COUNT of 1 set in onFlowEnd.
            String path = data.getStringArrayListExtra(PickImageActivity.KEY_DATA_RESULT).get(0);
            startActivity(new Intent(this, RemoveObjectsActivity.class).putExtra("SELECTED_PHOTOS", path));
        }
    }

    // Another tab goes back to home; home asks for one more back press to leave the app.
    @Override
    public void onBackPressed() {
        // With no current destination yet, back falls through to the exit dialog as on home.
        if (navController.currentDestination != null && navController.currentDestination.id != R.id.navigation_home) {
            binding.bottomNav.setSelectedItemId(R.id.navigation_home);
            return;
        }
        // super.onBackPressed is never called, so leaving goes through the dialog's key listener.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(Localizer.translate("please_click_back_again_to_exit"))
                .create();
        dialog.setOnKeyListener(new ExitOnBackKeyListener(this));
        dialog.show();
    }
}
