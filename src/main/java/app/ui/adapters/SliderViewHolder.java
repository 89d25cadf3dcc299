/*
 * Holds one slider page's banner image and card, both looked up in the constructor, plus the
 * owning SliderAdapter, whose context the bind code reaches through this holder for Glide and
 * drawable lookups.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.R;
import com.google.android.material.card.MaterialCardView;

public final class SliderViewHolder extends RecyclerView.ViewHolder {

    public final SliderAdapter adapter;
    public final ImageView thumbnail;
    public final MaterialCardView card;

    public SliderViewHolder(SliderAdapter adapter, @NonNull View itemView) {
        super(itemView);

        this.adapter = adapter;
        thumbnail = itemView.findViewById(R.id.banner);
        card = itemView.findViewById(R.id.banner_card);
    }
}
