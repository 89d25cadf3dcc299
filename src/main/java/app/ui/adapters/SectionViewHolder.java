/*
 * Holder for a section with a title and nested list; both fields start null.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView list;
    public TextView title;

    public SectionViewHolder(View view) {
        super(view);
    }
}
