/*
 * Holder for a row with an image, a title, a subtitle, a badge and a constraint-layout container.
 * All are set after construction.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public TextView titleView;
    public TextView subtitleView;
    public TextView badgeView;
    public ConstraintLayout container;

    public ItemViewHolder(View view) {
        super(view);
    }
}
