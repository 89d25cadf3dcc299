/*
 * Holder for a grid row with a container, label and three images; all fields start null until the
 * creating code assigns them.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class GridViewHolder extends RecyclerView.ViewHolder {
    public ImageView badge;
    public ConstraintLayout container;
    public ImageView icon;
    public ImageView image;
    public TextView label;

    public GridViewHolder(View view) {
        super(view);
    }
}
