/*
 * Holder for a style row. Its view fields start null and are assigned by
 * StyleAdapter.onCreateViewHolder right after construction, so they must not be read before that.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class AiStyleViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout container;
    public ImageView selectedIcon;
    public TextView titleText;
    public ImageView thumbnail;
    public ImageView unselectedIcon;

    public AiStyleViewHolder(View view) {
        super(view);
    }
}
