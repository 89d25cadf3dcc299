/*
 * Holder for a mode 0 FeatureAdapter row that caches the icon and title views and keeps the
 * adapter that created it. A single click listener is attached at creation and resolves the row
 * position only when tapped, so rebinding never has to replace it.
 */
package app.ui.adapters;

import com.drasaza.imagegenerator.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class FeatureViewHolder extends RecyclerView.ViewHolder {
    public final FeatureAdapter adapter;
    public final ImageView iconView;
    public final TextView titleView;

    public FeatureViewHolder(FeatureAdapter featureAdapter, View view) {
        super(view);
        this.adapter = featureAdapter;
        this.iconView = (ImageView) view.findViewById(R.id.ui_feature_icon);
        this.titleView = (TextView) view.findViewById(R.id.ui_feature_title);
        ((ConstraintLayout) view.findViewById(R.id.ui_feature_container)).setOnClickListener(new FeatureClickListener(this));
    }
}
