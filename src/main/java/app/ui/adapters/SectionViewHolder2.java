package app.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder whose fields are left null by the constructor; whoever creates it must assign them before
 * binding.
 */
public final class SectionViewHolder2 extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public TextView titleView;
    public RecyclerView recyclerView;

    public SectionViewHolder2(View view) {
        super(view);
    }
}
