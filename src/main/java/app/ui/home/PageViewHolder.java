/*
 * Holds one thumbnail item for a VideoEndAction adapter and attaches a PageClickListener to the
 * whole item view, so tapping it selects this page on that adapter's pager.
 */
package app.ui.home;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.R;

public final class PageViewHolder extends RecyclerView.ViewHolder {
    public final VideoEndAction adapter;
    public final ImageView imageView;

    public PageViewHolder(VideoEndAction videoEndAction, View view) {
        super(view);
        this.adapter = videoEndAction;
        this.imageView = (ImageView) view.findViewById(R.id.iv_thumb);
        view.setOnClickListener(new PageClickListener(this));
    }
}
