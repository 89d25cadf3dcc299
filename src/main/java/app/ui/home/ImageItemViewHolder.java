/*
 * Holds one image row of a mode-0 HomeSectionAdapter and turns a tap on the row into a bitmap
 * callback. On click it reloads the bitmap from the path at the holder's current adapter position
 * and passes it to the adapter's BitmapCallback.
 */
package app.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.R;

import java.util.ArrayList;

import utils.SqlExecutor;

public final class ImageItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final HomeSectionAdapter adapter;
    public final ImageView imageView;

    public ImageItemViewHolder(HomeSectionAdapter homeSectionAdapter, View view) {
        super(view);
        this.adapter = homeSectionAdapter;
        this.imageView = (ImageView) view.findViewById(R.id.png);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.h1);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The path is read at click time, not bind time, and the bitmap is loaded synchronously on
        // the click thread before the callback runs.
        HomeSectionAdapter homeSectionAdapter = this.adapter;
        ((BitmapCallback) homeSectionAdapter.listener).onBitmapReady(SqlExecutor.loadBitmap(homeSectionAdapter.context, (String) ((ArrayList) homeSectionAdapter.items).get(getAdapterPosition())));
    }
}
