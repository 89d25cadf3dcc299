/*
 * Row holder for a filter card; FilterAdapter.onCreateViewHolder fills its fields with
 * findViewById, and the constructor binds nothing, so every field is null until then.
 */
package app.ui.adapters;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class FilterViewHolder extends RecyclerView.ViewHolder {
    public TextureView videoPreview;
    public TextView priceView, titleView;
    public ConstraintLayout rootLayout;
    public ImageView thumbnail, premiumBadge;
    public MaterialCardView card;

    public FilterViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
