/*
 * Click listener for a PageViewHolder that moves the owning adapter's pager to the tapped page,
 * using the holder's adapter position.
 */
package app.ui.home;

import android.view.View;

public final class PageClickListener implements View.OnClickListener {
    public final PageViewHolder holder;

    public PageClickListener(PageViewHolder pageViewHolder) {
        this.holder = pageViewHolder;
    }

    @Override
    public void onClick(View view) {
        PageViewHolder pageViewHolder = this.holder;
        pageViewHolder.adapter.pager.setCurrentItem(pageViewHolder.getAdapterPosition());
    }
}
