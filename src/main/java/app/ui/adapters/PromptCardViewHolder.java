/*
 * A plain RecyclerView holder for prompt cards; it looks up no views itself, so the four fields
 * stay null until the adapter assigns them.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

/**
 * Holder with card, image, title and subtitle fields that the creating adapter fills.
 */
public final class PromptCardViewHolder extends RecyclerView.ViewHolder {
   public MaterialCardView card;
   public TextView subtitle;
   public ImageView image;
   public TextView title;

    public PromptCardViewHolder(View itemView) {
        super(itemView);
    }
}
