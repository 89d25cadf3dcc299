/*
 * Click handler for one icon circle. It records the tapped row as the selection, passes the
 * matching item from IconAdapter's static list to the listener, and redraws all rows.
 */
package app.palette;

import android.view.View;

public final class IconClickListener implements View.OnClickListener {
  public final IconViewHolder holder;

  public IconClickListener ( IconViewHolder holder ) {
    this.holder = holder;
  }

  @Override
  public void onClick ( View view ) {
    IconAdapter ad = holder.adapter;
    ad.selectedPosition = holder.getLayoutPosition();
    ((OnIconSelectedListener)ad.listener).onIconSelected(IconAdapter.icons
        .get(ad.selectedPosition));
    ad.notifyDataSetChanged();
  }
}
