/*
 * Holds one ToolAdapter tile: its clickable container, frame, label and image, all assigned by the
 * adapter right after construction and null before that.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ToolViewHolder extends RecyclerView.ViewHolder {
   public ConstraintLayout container;
   public FrameLayout frame;
   public TextView label;
   public ImageView image;

    public ToolViewHolder(View itemView) {
        super(itemView);
    }
}
