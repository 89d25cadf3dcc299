/*
 * Holder for an animated item row. Its public view fields are filled in after construction by the
 * code that inflates it. LoadHideListener hides its animationView once the row's image has loaded.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

public final class AnimatedItemViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout container;
    public MaterialCardView card;
    public ImageView image;
    public ImageView image2;
    public ImageView image3;
    public TextView titleView;
    public TextView subtitleView;
    /**
     * Stays visible while the image loads, and while it fails, since only a successful load hides
     * it.
     */
    public LottieAnimationView animationView;

    public AnimatedItemViewHolder(View view) {
        super(view);
    }
}
