/*
 * Holder for a card row with a container, icon and label; all three fields start null until the
 * creating code assigns them.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout container;
    public ImageView icon;
    public TextView label;

    public CardViewHolder(View view) {
        super(view);
    }
}
