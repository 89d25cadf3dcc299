/*
 * Holder for the portraits header; HeaderAdapter sets titleView after constructing it.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PortraitViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;

    public PortraitViewHolder(View view) {
        super(view);
    }
}
