/*
 * A RecyclerView holder for a row that hosts a ViewPager2; the constructor only passes the item
 * view to the base class.
 */
package app.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The pager field is not set here and must be assigned after construction.
 */
public final class BannerPagerViewHolder extends RecyclerView.ViewHolder {
    public ViewPager2 pager;

    public BannerPagerViewHolder(View view) {
        super(view);
    }
}
