package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Looks up its views once and attaches the click listener in the constructor, so binding only sets
 * text and an icon.
 */
public final class FeatureViewHolder extends RecyclerView.ViewHolder {
    public final FeatureAdapter adapter;
    public final ImageView iconView;
    public final TextView titleView;

    public FeatureViewHolder(FeatureAdapter featureAdapter, View view) {
        super(view);
        this.adapter = featureAdapter;
        this.iconView = (ImageView) view.findViewById(2131362465);
        this.titleView = (TextView) view.findViewById(2131363374);
        ((ConstraintLayout) view.findViewById(2131363438)).setOnClickListener(new FeatureClickListener(this));
    }
}
