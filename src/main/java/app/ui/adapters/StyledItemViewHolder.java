/*
 * Holder for a styled row with three image views, a title and a relative-layout container, all set
 * after construction.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class StyledItemViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout container;
    public ImageView image;
    public ImageView image2;
    public ImageView image3;
    public TextView titleView;

    public StyledItemViewHolder(View view) {
        super(view);
    }
}
