/*
 * Holder for a section header with a title, icon, nested list and see-all button; every field
 * starts null and is assigned by the creating code.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public ImageView icon;
    public RecyclerView list;
    public MaterialButton seeAllButton;
    public TextView title;

    public SectionHeaderViewHolder(View view) {
        super(view);
    }
}
