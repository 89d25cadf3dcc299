/*
 * Turns a horizontal RecyclerView into the tab strip of a ViewPager. setUpWithViewPager builds the
 * TabAdapter, registers a page listener that gets this view and a scroll listener that gets this
 * view and its layout manager, then jumps to the pager's current page. scrollToTabWithOffset keeps
 * the adapter's selected tab and indicatorPosition in step with the pager, and selectTab sends a
 * choice back to the pager.
 */
package com.drasaza.imagegenerator.features.featuresfoto.sticker.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drasaza.imagegenerator.R;

import app.ui.home.SwitchableLayoutManager;
import app.ui.home.TabAdapter;
import app.ui.home.TabPageChangeListener;
import app.ui.home.TabScrollListener;

import util.DensityUtils;

/**
 * The sticker pager's tab strip: one tab per page; a tapped tab shows its page and the selected
 * tab follows the pager.
 */
public class RecyclerTabLayout extends RecyclerView {
    public boolean scrollEnabled = true;
    /**
     * The tab nearest the pager's position, as last set by scrollToTabWithOffset.
     */
    public int indicatorPosition;
    public SwitchableLayoutManager layoutManager;
    public TabAdapter adapter;

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new SwitchableLayoutManager(this, 0);
        layoutManager.setOrientation(HORIZONTAL);
        setLayoutManager(layoutManager);
    }

    public void setUpWithViewPager(ViewPager pager) {
        adapter = new TabAdapter(pager);
        // A minimum tab width of 48 dp, converted to pixels for this screen.
        adapter.minTabWidth = DensityUtils.dpToPx(getContext(), 48);
        adapter.backgroundRes = R.drawable.edit_sticker_tab;
        setAdapter(adapter);
        pager.addOnPageChangeListener(new TabPageChangeListener(this));
        TabScrollListener scrollListener = new TabScrollListener();
        scrollListener.layoutManager = layoutManager;
        scrollListener.tabLayout = this;
        addOnScrollListener(scrollListener);
        scrollToTab(pager.getCurrentItem());
    }

    public void scrollToTab(int position) {
        scrollToTabWithOffset(position, 0f, false);
    }

    // Keeps the tab of the page in view, moved on by the page offset; the nearer page's tab is the
    // selected one.
    public void scrollToTabWithOffset(int position, float positionOffset, boolean fitIndicator) {
        View tab = layoutManager.findViewByPosition(position);
        // Example: with a 120 px tab and an offset of 0.25, the tab sits 30 px left of the start.
        // A tab that is not laid out yet gets offset 0.
        layoutManager.scrollToPositionWithOffset(position, tab == null ? 0 : (int) (-tab.getWidth() * positionOffset));
        // Example: position 2 with offset 0.6 rounds to tab 3.
        int nearest = Math.round(position + positionOffset);
        // The adapter is only rebound when the selection really changes, not on every scroll
        // frame.
        if (adapter.selectedPosition != nearest) {
            adapter.selectedPosition = nearest;
            adapter.notifyDataSetChanged();
        }
        indicatorPosition = nearest;
    }

    // The tab the strip was scrolled to shows its page.
    public void selectTab(int position) {
        // Passing false switches page at once, without the smooth scroll.
        adapter.pager.setCurrentItem(position, false);
    }
}
