/*
 * Row holder that looks up its feature image and name views itself and makes the whole row
 * clickable through a CollageToolClickListener built with this holder; the FeatureAdapter is kept
 * as a public final field.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.R;

public final class PremiumViewHolder extends RecyclerView.ViewHolder {

    public final ImageView thumbnail;
    public final FeatureAdapter adapter;
    public final TextView titleView;

    public PremiumViewHolder(FeatureAdapter adapter, @NonNull View itemView) {
        super(itemView);

        this.adapter = adapter;
        thumbnail = itemView.findViewById(R.id.featureImage);
        titleView = itemView.findViewById(R.id.featureName);
        itemView.setOnClickListener(new CollageToolClickListener(this));
    }
}
