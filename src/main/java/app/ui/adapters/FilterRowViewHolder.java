/*
 * Keeps a row's container, title and nested RecyclerView for an adapter; the constructor only
 * hands the item view to the base class.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder whose fields are left null by the constructor; whoever creates it must assign them before
 * binding.
 */
public final class FilterRowViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public TextView titleView;
    public RecyclerView recyclerView;

    public FilterRowViewHolder(View view) {
        super(view);
    }
}
