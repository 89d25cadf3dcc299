/*
 * A list row for the shape picker. The holder registers itself as its view's click listener, and a
 * click updates the adapter's selection and the dialog's mask.
 */
package splash;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.R;

import mosaic.MosaicAdapter;
import widget.ShapeImageView;

public final class ShapeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final MosaicAdapter adapter;
    public final ShapeImageView image;

    public ShapeViewHolder(MosaicAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.image = (ShapeImageView) view.findViewById(R.id.item_image);
        // Every row the adapter creates gets this holder as its click handler, so the handler sees
        // the holder's current position.
        view.setOnClickListener(this);
    }

    /**
     * Records the selection, passes the shape to the dialog's splash view and rebinds every row to
     * move the highlight.
     */
    @Override
    public void onClick(View view) {
        int position = getAdapterPosition();
        // A row that is being removed or not yet laid out reports NO_POSITION, which is -1 and
        // would make the items lookup below throw.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        adapter.selectedIndex = position;
        ((SplashDialogFragment) adapter.host).splashView.setMaskFrame(((ShapeItem) adapter.items.get(position)).maskFrame);
        adapter.notifyDataSetChanged();
    }
}
