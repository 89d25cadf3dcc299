/*
 * Holds one RoundedImageView row of a MosaicAdapter and makes the whole row clickable. A click
 * records the row as the adapter's selection, hands its MosaicItem to the host dialog's mosaic
 * view, and rebinds every row so the selection border moves.
 */
package mosaic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.R;
import com.github.siyamed.shapeimageview.RoundedImageView;

public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
    public final MosaicAdapter adapter;
    public final RoundedImageView image;
    
    public ItemViewHolder(final MosaicAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        this.image = (RoundedImageView)view.findViewById(R.id.item_image);
        view.setOnClickListener((View.OnClickListener)this);
    }
    
    @Override
    public void onClick(final View view) {
        final int adapterPosition = this.getAdapterPosition();
        // Clicks are ignored while the holder has no adapter position, for example during removal.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        final MosaicAdapter adapter = this.adapter;
        adapter.selectedIndex = adapterPosition;
        ((MosaicDialogFragment) adapter.host).mosaicView.setMosaicItem((MosaicItem) adapter.items.get(adapterPosition));
        adapter.notifyDataSetChanged();
    }
}
