/*
 * Builds a three-page picker in which every page gets the same arguments, so each one sees the
 * module and image URL this screen was opened with. TabMediator links the tabs to the pager, with
 * ActionDispatcher kind 9 supplying the titles. Page changes go to PageChangeDispatcher kind 0.
 * GalleryPanel gathers the pager, its adapter and the root view, and is handed to a global-layout
 * listener on that root.
 */
package com.drasaza.imagegenerator.activity;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.drasaza.imagegenerator.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.ads.Analytics;
import app.dispatch.ActionDispatcher;
import app.fragments.DemoImagesFragment;
import app.fragments.OptionsFragment;
import app.fragments.RecentImagesFragment;
import base.BaseActivity;
import gallery.GalleryPanel;
import tabs.TabMediator;

/**
 * Picture source tabs: recent device pictures, albums and demo images; the "module" and
 * "image_url" extras go on to the pages. A page hands the chosen picture back ("ACTIVITY_RESULT")
 * or on to the module.
 */
public class GalleryActivity extends BaseActivity {
    /** One title per page, in page order (ActionDispatcher kind 9 names the tabs from it). */
    public int[] tabTitles = {R.string.gallery_recent_images, R.string.gallery_albums, R.string.gallery_demo_images};
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public OnBoardingPagerAdapter pagerAdapter;
    public Analytics analytics;
    // The pages whose selection the select button submits (pages 0 and 2).
    public RecentImagesFragment firstPageFragment;
    public DemoImagesFragment thirdPageFragment;
    // Set by the select button, cleared when the screen shows again.
    public boolean isProcessing;
    // The pages, rebound once after the first layout (ViewLayoutListener kind 1).
    public GalleryPanel panel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        analytics = Analytics.getInstance(this);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // All three pages receive this one Bundle instance.
        Bundle args = new Bundle();
        args.putString("module", getIntent().getStringExtra("module"));
        args.putString("image_url", getIntent().getStringExtra("image_url"));
        firstPageFragment = new RecentImagesFragment();
        firstPageFragment.setArguments(args);
        OptionsFragment albums = new OptionsFragment();
        albums.setArguments(args);
        thirdPageFragment = new DemoImagesFragment();
        thirdPageFragment.setArguments(args);
        pagerAdapter = new OnBoardingPagerAdapter(getSupportFragmentManager(), getLifecycle(), 0);
        // Pages are added in the order tabTitles expects; adding or reordering a page here means
        // changing tabTitles to match.
        pagerAdapter.fragments = new ArrayList();
        pagerAdapter.fragments.add(firstPageFragment);
        pagerAdapter.fragments.add(albums);
        pagerAdapter.fragments.add(thirdPageFragment);
        viewPager.setAdapter(pagerAdapter);
        viewPager.registerOnPageChangeCallback(new PageChangeDispatcher(this, 0));
        new TabMediator(tabLayout, viewPager, new ActionDispatcher(this, 9)).attach();
        findViewById(R.id.gallery_back).setOnClickListener(new GalleryBackClickListener(this));
        findViewById(R.id.gallery_select).setOnClickListener(new GalleryImageSelectClickListener(this));
        panel = new GalleryPanel();
        panel.adapter = pagerAdapter;
        panel.contentView = viewPager;
        panel.rootView = findViewById(R.id.gallery_root);
        // Binding waits for a global-layout callback because in onCreate the views have not been
        // measured yet.
        panel.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(panel, 1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag lets a new selection go through after the user returns from the screen
        // the last one opened.
        isProcessing = false;
    }
}
