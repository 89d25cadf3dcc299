/*
 * Holder for an animated tool row, with fields assigned after construction by the inflating code.
 * LoadHideBannerListener in mode 0 hides its animationView when the image load succeeds.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

public final class AnimatedToolViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout container;
    public MaterialCardView card;
    public ImageView image;
    public ImageView image2;
    public ImageView image3;
    public TextView titleView;
    public TextView subtitleView;
    /**
     * A failed load leaves this animation showing.
     */
    public LottieAnimationView animationView;

    public AnimatedToolViewHolder(View view) {
        super(view);
    }
}
