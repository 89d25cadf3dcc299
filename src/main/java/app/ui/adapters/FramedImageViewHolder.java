/*
 * Holder for an image shown inside a rounded frame. Its two view fields are set after
 * construction.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarkworks.roundedframelayout.RoundedFrameLayout;

public final class FramedImageViewHolder extends RecyclerView.ViewHolder {
    public RoundedFrameLayout frame;
    public ImageView image;

    public FramedImageViewHolder(View view) {
        super(view);
    }
}
