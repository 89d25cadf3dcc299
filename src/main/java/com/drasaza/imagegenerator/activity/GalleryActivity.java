package com.drasaza.imagegenerator.activity;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.drasaza.imagegenerator.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.dispatch2.ActionDispatcher;
import app.fragments.DemoImagesFragment;
import base.BaseActivity;
import tabs.TabMediator;

/**
 * Picture source tabs; the "module" and "image_url" extras go on to the pages.
 */
public class GalleryActivity extends BaseActivity {
    /** One title per page, in page order (ActionDispatcher kind 9 names the tabs from it). */
    public int[] tabTitles = {R.string.gallery_demo_images};
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public OnBoardingPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        Bundle args = new Bundle();
        args.putString("module", getIntent().getStringExtra("module"));
        args.putString("image_url", getIntent().getStringExtra("image_url"));
        DemoImagesFragment demoImages = new DemoImagesFragment();
        demoImages.setArguments(args);
        pagerAdapter = new OnBoardingPagerAdapter(getSupportFragmentManager(), getLifecycle(), 0);
        pagerAdapter.fragments = new ArrayList();
        pagerAdapter.fragments.add(demoImages);
        viewPager.setAdapter(pagerAdapter);
        new TabMediator(tabLayout, viewPager, new ActionDispatcher(this, 9)).attach();
    }
}
