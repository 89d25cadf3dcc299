/*
 * Row holder with slots for a video TextureView, title, root layout, thumbnail, premium badge and
 * rounded frame; the constructor sets none of them, so whoever creates it must assign each view
 * before use.
 */
package app.ui.adapters;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quarkworks.roundedframelayout.RoundedFrameLayout;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public TextureView videoPreview;
    public TextView titleView;
    public ConstraintLayout rootLayout;
    public ImageView thumbnail, premiumBadge;
    public RoundedFrameLayout frameLayout;

    public VideoViewHolder(@NonNull View itemView) {
        super(itemView);

    }
}
