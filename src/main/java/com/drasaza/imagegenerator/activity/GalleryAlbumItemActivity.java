/*
 * Shows one gallery album's images in a three-column grid and passes the selected image on once
 * the user confirms. onCreate reads title, module and image_url from the intent extras and builds
 * the adapter from the static images list. Confirming goes through onNextClicked, which returns
 * the file path as a result when module is ACTIVITY_RESULT and otherwise continues behind an
 * interstitial ad. The clicked flag blocks repeated confirms until onResume clears it.
 */
package com.drasaza.imagegenerator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ads.Analytics;
import localization.Localizer;

import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.models.GalleryImageItemModel;

import java.util.ArrayList;
import java.util.List;

public class GalleryAlbumItemActivity extends base.BaseActivity implements handlers.ViewClickHandler {

    public String title;
    /**
     * Static, so onCreate hands the adapter whatever list was assigned before this screen started.
     */
    public static ArrayList images;
    public background.MultiTypeAdapter adapter;
    public String module;
    public String image_url;
    public Analytics tracker;
    public boolean clicked =false;

    @Override
    public final void onItemClick(View v) {
        // When b_2.A is false, onCreate hides the next button and an item tap confirms at once;
        // when it is true, item taps do nothing here.
        if (!android.support.v4.media.session.b_2.A) {
            onNextClicked();
        }
    }

    public final void onNextClicked() {
        if (clicked) {
            return;
        }
        tracker.logEvent("GalleryAlbumItem","NEXT");
        // Set before the item lookup; cleared again below when nothing is selected.
        clicked = true;
        tracker.logAction("image_selected");

        // Selected image of the adapter, or null if none can be read
        GalleryImageItemModel item = null;
        List list = (ArrayList) adapter.items;
        if (list != null) {
            // Any exception in the lookup, such as a selectedPosition outside the list, leaves
            // item null.
            try {
                if (!list.isEmpty()) {
                    item = (GalleryImageItemModel) list.get(adapter.selectedPosition);
                }
            } catch (Exception e) {
            }
        }
        if(item==null) {
            // Clearing the flag lets the user pick an image and confirm again.
            clicked = false;
            return;
        }
        // module must be among the intent extras, since it is dereferenced here.
        if(module.equalsIgnoreCase("ACTIVITY_RESULT")){
            String filePath = item.getFilePath();
            Intent intent = new Intent();
            intent.putExtra("url", filePath);
            setResult(RESULT_OK, intent);
            finish();
        }else {
            // The callback carries the activity and the chosen item; clicked stays true until
            // onResume.
            AdManager.showInterstitial(this, new app.callbacks.ActivityCallback(this, false,item,24),"gallery");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.support.v4.media.session.b_2.g(getWindow());
        setContentView(R.layout.activity_album_item);
        tracker = Analytics.getInstance(this);
        tracker.setScreenName("GALLERY_ALBUM");

        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        ViewGroup rootLayout = findViewById(R.id.rl_rootview);
        AdManager.loadNativeAd(this, rootLayout, R.layout.ad_native_activity_bottom);
        Bundle extras = getIntent().getExtras();
        // getExtras is dereferenced, so this screen needs a launching intent with extras.
        title = extras.getString("title");
        module = extras.getString("module");
        image_url = extras.getString("image_url");
        findViewById(R.id.img_back).setOnClickListener(new GalleryAlbumItemBackClickListener(this));
        if(!android.support.v4.media.session.b_2.A){
            findViewById(R.id.tv_next).setVisibility(View.GONE);
        }else{
            findViewById(R.id.tv_next).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.tv_next).setOnClickListener(new GalleryAlbumItemTapClickListener(this));
        ((TextView) findViewById(R.id.header_title)).setText(title);
        RecyclerView mRecyclerView = findViewById(R.id.album_item_recyclerview);

        adapter = new background.MultiTypeAdapter(images,this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ((TextView) findViewById(R.id.tv_next)).setText(Localizer.translate("next"));
    }

    @Override
    public final void onResume() {
        super.onResume();
        clicked= false;
    }
}
