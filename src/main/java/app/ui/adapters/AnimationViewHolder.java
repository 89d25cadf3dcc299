/*
 * Holds one row's views for a Lottie animation and a thumbnail; the constructor binds nothing, so
 * both fields stay null until code assigns them.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimationViewHolder extends RecyclerView.ViewHolder {

     public LottieAnimationView animationView;
     public ImageView thumbnail;

    public AnimationViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
