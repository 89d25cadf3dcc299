/*
 * Holder for an image card with a thumbnail and selected and unselected icons; the fields start
 * null until assigned.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageCardViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout container;
    public ImageView selectedIcon;
    public ImageView thumbnail;
    public ImageView unselectedIcon;

    public ImageCardViewHolder(View view) {
        super(view);
    }
}
