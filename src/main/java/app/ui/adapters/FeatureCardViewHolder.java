/*
 * A RecyclerView holder for one feature card, keeping the image, title, subtitle and badge views
 * and the adapter it belongs to.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * All views are looked up once in the constructor. The click listener goes on the container, not
 * on the image, so taps anywhere in the card count.
 */
public final class FeatureCardViewHolder extends RecyclerView.ViewHolder {
    public final RoundedImageView image;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView badgeView;
    /**
     * Read by the click listener to reach the item list and the activity.
     */
    public final FeatureAdapter adapter;

    public FeatureCardViewHolder(FeatureAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.image = view.findViewById(R.id.image);
        this.titleView = view.findViewById(R.id.title);
        this.subtitleView = view.findViewById(R.id.subtitle);
        this.badgeView = view.findViewById(R.id.badge);
        // The layout must contain R.id.container, since a null result would fail at
        // setOnClickListener; the other lookups may simply stay null.
        RelativeLayout container = view.findViewById(R.id.container);
        // The listener keeps this holder and reads its current position on each click.
        container.setOnClickListener(new FeatureCardClickListener(this));
    }
}
