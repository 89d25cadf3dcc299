/*
 * Holds a RoundedFrameLayout and an ImageView for one list row; the constructor only passes the
 * view on, so both fields stay null until assigned.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarkworks.roundedframelayout.RoundedFrameLayout;

public final class RoundedImageViewHolder extends RecyclerView.ViewHolder {
   public RoundedFrameLayout frame;
   public ImageView image;

    public RoundedImageViewHolder(View itemView) {
        super(itemView);
    }
}
