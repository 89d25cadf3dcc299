/*
 * Holds a MaterialCardView with an image and a title for one list row; the constructor only passes
 * the view on, so all three fields are null until assigned.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class TitledCardViewHolder extends RecyclerView.ViewHolder {
   public MaterialCardView card;
   public ImageView image;
   public TextView title;

    public TitledCardViewHolder(View itemView) {
        super(itemView);
    }
}
