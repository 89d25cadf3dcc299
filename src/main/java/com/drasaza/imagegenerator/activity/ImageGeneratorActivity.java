/*
 * Home screen of the image generator: it lists the AI features in a vertical list and opens each
 * one behind an interstitial ad. openFeature maps a feature key to the listener handed to
 * AdManager.showInterstitial, and onRequestPermissionsResult runs it again for pendingFeature.
 * Photos returned from the picker arrive in onActivityResult, which uses pendingFeature to start
 * the collage maker, the editor, the remove-objects screen or AI processing. Back must be pressed
 * twice within two seconds to leave.
 */
package com.drasaza.imagegenerator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ActivityCallback;
import app.ui.adapters.FeatureAdapter;
import app.ads.AdManager;
import localization.Localizer;

import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity;
import com.drasaza.imagegenerator.models.HomeFeaturesModel;

import java.util.ArrayList;

public class ImageGeneratorActivity extends base.BaseActivity {
    /**
     * Set by the first back press and cleared two seconds later; a second press while it is set
     * exits.
     */
    public boolean exitPending = false;

    public ImageGeneratorActivity homeActivity;
    public RecyclerView featuresList;
    /**
     * Feature key that onActivityResult uses to choose a screen; onRequestPermissionsResult
     * reopens it only when it is not null.
     */
    public String pendingFeature;


    /**
     * Each key picks a listener class and an index argument; a key not listed matches no case and
     * nothing is shown.
     */
    public final void openFeature(String featureKey) {
        // A null key throws here, so callers pass only a key that is set.
        switch (featureKey) {
            case "removeBG":
                AdManager.showInterstitial(this, new AiImageGeneratorOptionsListener(this, 0), "home");
                break;
            case "restore":
                AdManager.showInterstitial(this, new ImageGeneratorFeatureListener(this, 0), "home");
                break;
            case "faceswap":
                AdManager.showInterstitial(this, new ImageGeneratorOptionsListener(this, 2), "home");
                break;
            case "toonify":
                AdManager.showInterstitial(this, new ImageGeneratorOptionsListener(this, 0), "home");
                break;
            case "editor":
                AdManager.showInterstitial(this, new ImageGeneratorEditorListener(this, 0), "home");
                break;
            case "inpaint":
                AdManager.showInterstitial(this, new ImageGeneratorFeatureListener(this, 1), "home");
                break;
            case "collage":
                // homeActivity is set to this in onCreate, so these three calls pass the same
                // activity as the others.
                AdManager.showInterstitial(homeActivity, new ImageGeneratorOptionsListener(this, 1), "home");
                break;
            case "ai-editor":
                AdManager.showInterstitial(homeActivity, new ImageGeneratorEditorListener(this, 1), "home");
                break;
            case "ai-image":
                AdManager.showInterstitial(homeActivity, new AiImageGeneratorOptionsListener(this, 1), "home");
                break;
        }
    }


    @Override
    public final void onBackPressed() {
        // Example: a press at 0 ms sets the flag and shows the toast; a second press at 1500 ms
        // exits, while one at 2500 ms finds the flag cleared and only shows the toast again.
        if (exitPending) {
            super.onBackPressed();
            return;
        }
        exitPending = true;

        Toast.makeText(this, Localizer.translate("please_click_back_again_to_exit"), Toast.LENGTH_SHORT).show();

        // The reset is posted to the main looper, the thread back presses arrive on, so the flag
        // is only touched from one thread.
        new Handler(Looper.getMainLooper()).postDelayed(() -> exitPending = false, 2000);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_generator);
        homeActivity = this;
        boolean isPhoneLocked = true;
        getSharedPreferences("MyPrefs", MODE_PRIVATE);


       featuresList = findViewById(R.id.featuresList);

        // The adapter holds this same list object, so the models added below appear without
        // another assignment.
        FeatureAdapter adapter = new FeatureAdapter(1);
        ArrayList<HomeFeaturesModel> homeFeaturesModels = new ArrayList<>();
        adapter.items = homeFeaturesModels;
        adapter.listener = this;

        // Each first argument is the key that openFeature switches on.
        homeFeaturesModels.add(new HomeFeaturesModel("ai-editor", R.drawable.ic_feature_ai_image_color, "Generate", "Text to Image", R.drawable.ic_arrow_color));
        homeFeaturesModels.add(new HomeFeaturesModel("ai-image", R.drawable.ic_feature_ai_image_v1_color, "Photo", "Remix", R.drawable.ic_photo_remix_color));
        homeFeaturesModels.add(new HomeFeaturesModel("removeBG", R.drawable.ic_feature_remove_bg, "Remove", "Background", R.drawable.ic_remove_bg_color));
        homeFeaturesModels.add(new HomeFeaturesModel("inpaint", R.drawable.ic_feature_in_painting, "Remove", "Objects", R.drawable.ic_arrow_color));
        homeFeaturesModels.add(new HomeFeaturesModel("restore", R.drawable.ic_feature_ai_image_color, "Restore", "Old Photos", R.drawable.ic_arrow_color));
        homeFeaturesModels.add(new HomeFeaturesModel("faceswap", R.drawable.ic_feature_ai_image_color, "Face", "Swap", R.drawable.ic_arrow_color));
        homeFeaturesModels.add(new HomeFeaturesModel("toonify", R.drawable.ic_feature_ai_image_color, "Cartoon", "Art", R.drawable.ic_arrow_color));


        // Orientation 1 is RecyclerView's VERTICAL; false keeps normal item order.
        featuresList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        featuresList.setAdapter(adapter);


        findViewById(R.id.nav_drawer).setOnClickListener(new ImageGeneratorNavClickListener(this));

        if (isPhoneLocked) {
            findViewById(R.id.nav_drawer).setVisibility(View.GONE);
        }
    }

    // The picker's photos go on to the feature picked here: request 1001 to the collage, the
    // one-photo picker (233) to the editor, remove objects, or processing for removeBG and restore.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker returns without an intent, and that case counts as no
        // photos.
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(PickImageActivity.KEY_DATA_RESULT);
        if (resultCode != RESULT_OK || paths == null || paths.isEmpty()) {
            return;
        }
        if (requestCode == 1001) {
            startActivity(new Intent(this, CollageMakerActivity.class).putStringArrayListExtra(PickImageActivity.KEY_DATA_RESULT, paths));
        } else if (requestCode == ActivityCallback.REQUEST_CODE) {
            // Only the first path is used; any key other than editor or inpaint, null included,
            // opens AI processing.
            Class<?> screen = "editor".equals(pendingFeature) ? EditImageActivity.class
                    : "inpaint".equals(pendingFeature) ? RemoveObjectsActivity.class : AiProcessingActivity.class;
            Intent intent = new Intent(this, screen).putExtra("SELECTED_PHOTOS", paths.get(0));
            // The module extra is RESTORE_PHOTOS only for restore; every other key, editor and
            // inpaint included, sends REMOVE_BG.
            startActivity(intent.putExtra("module", "restore".equals(pendingFeature) ? "RESTORE_PHOTOS" : "REMOVE_BG"));
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The stored feature is reopened whatever grantResults hold, so openFeature and its ad
        // flow run again for that key.
        if (pendingFeature != null) {
            openFeature(pendingFeature);
        }
    }
}
