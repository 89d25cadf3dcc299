/*
 * RecyclerView adapter whose type fixes the kind of row: type 0 binds MosaicItem rows through
 * ItemViewHolder, and any other type binds ShapeItem rows through ShapeViewHolder, both inflating
 * adapter_item. context, items, host and borderWidth are public fields that the owner must fill
 * before the list is shown. selectedIndex marks the row drawn with an accent border; every other
 * row gets a border of the same width in colour 0, so images keep their size when the selection
 * moves.
 */
package mosaic;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.tracking.TrackingHelpers;

import com.bumptech.glide.Glide;
import com.drasaza.imagegenerator.R;

import widget.ShapeImageView;

import splash.ShapeItem;
import splash.ShapeViewHolder;

import java.util.ArrayList;

public final class MosaicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public Context context;
    public ArrayList items;
    public DialogFragment host;
    public final int type;
    /**
     * Starts at 0, so the first row is highlighted until a click changes it.
     */
    public int selectedIndex;
    /**
     * Border thickness in pixels, applied to selected and unselected rows alike.
     */
    public int borderWidth;
    
    public MosaicAdapter(final int type) {
        super();
        this.type = type;
    }
    
    @Override
    public final int getItemCount() {
        // Both kinds of row count the items list directly, so items must not be null.
        switch (this.type) {
            default: {
                return this.items.size();
            }
            case 0: {
                return this.items.size();
            }
        }
    }
    
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (this.type) {
            default: {
                final ShapeViewHolder shapeViewHolder = (ShapeViewHolder)holder;
                shapeViewHolder.image.setImageResource(((ShapeItem)this.items.get(position)).imageResId);
                final int selectedIndex = this.selectedIndex;
                final int borderWidth = this.borderWidth;
                final ShapeImageView image = shapeViewHolder.image;
                if (selectedIndex == position) {
                    image.setBorderColor(this.context.getResources().getColor(R.color.colorAccent));
                    image.setBorderWidth(borderWidth);
                    return;
                }
                // Colour 0 is fully transparent, so unselected rows keep the border's space
                // without showing it.
                image.setBorderColor(0);
                image.setBorderWidth(borderWidth);
                return;
            }
            case 0: {
                final ItemViewHolder viewHolder = (ItemViewHolder)holder;
                final ArrayList items = this.items;
                final Context context = this.context;
                // The first two items carry generated bitmaps, the rest are drawable resources
                if (position == 0 || position == 1) {
                    viewHolder.image.setImageBitmap(((MosaicItem)items.get(position)).bitmap);
                }
                else {
                    // Glide loads the drawable resId asynchronously into the view, so the image
                    // may appear after binding returns.
                    Glide.with(context).load(((MosaicItem)items.get(position)).resId).into(viewHolder.image);
                }
                final int selectedIndex = this.selectedIndex;
                final int borderWidth2 = this.borderWidth;
                if (selectedIndex == position) {
                    viewHolder.image.setBorderColor(context.getResources().getColor(R.color.colorAccent));
                    viewHolder.image.setBorderWidth(borderWidth2);
                    return;
                }
                viewHolder.image.setBorderColor(0);
                viewHolder.image.setBorderWidth(borderWidth2);
            }
        }
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        switch (this.type) {
            default: {
                return new ShapeViewHolder(this, TrackingHelpers.inflateView(viewGroup, R.layout.adapter_item, viewGroup, false));
            }
            case 0: {
                return new ItemViewHolder(this, TrackingHelpers.inflateView(viewGroup, R.layout.adapter_item, viewGroup, false));
            }
        }
    }
}
