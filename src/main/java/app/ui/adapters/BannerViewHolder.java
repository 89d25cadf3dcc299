/*
 * Holder for a banner row that only keeps the view; its public view fields start null and must be
 * assigned before the row is bound.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public ImageView badge;
    public ConstraintLayout container;
    public FrameLayout frame;
    public ImageView image;
    public TextView label;

    public BannerViewHolder(View view) {
        super(view);
    }
}
