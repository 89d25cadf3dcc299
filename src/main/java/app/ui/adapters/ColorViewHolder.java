/*
 * Row holder with public slots for a thumbnail, lock icon, premium badge, root layout and title;
 * the constructor leaves every slot null, so whoever creates it must assign the views before
 * binding.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ColorViewHolder extends RecyclerView.ViewHolder {

    public ImageView thumbnail, lockIcon, premiumBadge;
    public ConstraintLayout rootLayout;
    public TextView titleView;

    public ColorViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
