/*
 * Shows AIFiltersModel entries as filter cards and keeps the chosen card in step with static
 * fields, writing positions to b_2.E and style indices to b_2.M. setItems and selectPosition
 * update the selection and refresh the list; FilterClickListener moves the selection on a tap and
 * reports it to the FilterSelectListener; onBindViewHolder outlines the selected card in grid
 * mode. selectedPosition and pendingPosition are public and are changed both here and by the click
 * listener.
 */
package app.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.media.session.b_2;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.models.AIFiltersModel;

import java.util.List;

import listeners.FilterSelectListener;
import app.tracking.TrackingHelpers;
import utils.ActivityUtils;

public final class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public final boolean gridLayout;
    public final Object listener;
    /**
     * Index of the card drawn as selected; it starts at 0, so the first card is outlined until
     * something changes it.
     */
    public int selectedPosition = 0;
    /**
     * Previous selection saved by FilterClickListener; selectPosition with load false copies it
     * back into selectedPosition and b_2.E.
     */
    public int pendingPosition = 0;
    public List items;

    public FilterAdapter(List items, boolean gridLayout, FilterSelectListener listener) {
        this.items = items;
        this.listener = listener;
        this.gridLayout = gridLayout;
    }

    /**
     * Copies the selected model's style index into b_2.M and returns it; selectedPosition must lie
     * inside the list or get throws.
     */
    public int syncStyleIndex() {
        return b_2.M = ((AIFiltersModel) items.get(selectedPosition)).getStyleIndex();
    }

    public void setItems(List items) {
        this.items = items;
        // Only grid mode looks the selection up again: the position whose style index equals b_2.M
        // becomes selected and is written to b_2.E, the last match winning; with no match the old
        // selectedPosition stays, even when it is now past the end.
        if (gridLayout) {
            for (int i = 0; i < items.size(); i++) {
                if (((AIFiltersModel) items.get(i)).getStyleIndex() == b_2.M) {
                    selectedPosition = i;
                    b_2.E = i;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * With load true the given position becomes the selected, pending and b_2.E value and its
     * style index goes to b_2.M; with load false the selection returns to pendingPosition, e.g.
     * selected 3, pending 1, selectPosition(5, false) leaves selected 1 and b_2.E 1, and the
     * argument only picks a row to refresh.
     */
    public void selectPosition(int position, boolean load) {
        if (load) {
            b_2.E = position;
            selectedPosition = position;
            pendingPosition = position;
            b_2.M = ((AIFiltersModel) items.get(position)).getStyleIndex();
        } else {
            selectedPosition = b_2.E = pendingPosition;
            // The bounds check leaves b_2.M unchanged when the list is empty or pendingPosition is
            // past its end.
            if (items.size() > 0 && selectedPosition < items.size()) {
                b_2.M = ((AIFiltersModel) items.get(selectedPosition)).getStyleIndex();
            }
        }

        // The three row refreshes are followed by a full refresh, so every row is rebound anyway.
        notifyItemChanged(position);
        notifyItemChanged(selectedPosition);
        notifyItemChanged(pendingPosition);
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // gridLayout chooses the grid item layout or the list item layout.
        View itemView = TrackingHelpers.inflateView(parent, gridLayout ? R.layout.item_filter_new : R.layout.item_filters_new, parent, false);
        FilterViewHolder holder = new FilterViewHolder(itemView);
        holder.thumbnail = itemView.findViewById(R.id.tattooImage);
        holder.premiumBadge = itemView.findViewById(R.id.image_tag);
        holder.priceView = itemView.findViewById(R.id.price);
        holder.videoPreview = itemView.findViewById(R.id.videoPreview);
        holder.titleView = itemView.findViewById(R.id.filter_title);
        holder.rootLayout = itemView.findViewById(R.id.rootLayout);
        holder.card = itemView.findViewById(R.id.filter_card);

        itemView.setTag(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder item, @SuppressLint("RecyclerView") int position) {
        FilterViewHolder holder = (FilterViewHolder) item;
        ((RequestBuilder) Glide.with(context).load(((AIFiltersModel) items.get(position)).getImage()).centerCrop()).into(holder.thumbnail);
        ((RequestBuilder) Glide.with(context).load(((AIFiltersModel) items.get(position)).getImage()).centerCrop()).into(holder.thumbnail);

        // Each bind resets the video preview to hidden, the thumbnail to visible and the title to
        // hidden, so recycled holders all start from the same state.
        holder.videoPreview.setVisibility(View.GONE);
        holder.thumbnail.setVisibility(View.VISIBLE);

        holder.titleView.setText(((AIFiltersModel) items.get(position)).getTitle());
        holder.titleView.setVisibility(View.GONE);

        // width and height hold the two free-generation counts from ActivityUtils, the overall one
        // and the one for filters.
        int width = ActivityUtils.getFreeGenerationCount(context);
        int height = ActivityUtils.getFilterFreeGenerationCount(context);
        // When b_2.H is 2, premium status comes from the free filter generations left rather than
        // from the model.
        boolean premiumFilter = b_2.H == 2 ? height <= 0 : ((AIFiltersModel) items.get(position)).isPremium();

        // The price label is switched off, so both badges always end up hidden
        if (false && premiumFilter && (!b_2.K || width <= 0)) {
            holder.priceView.setVisibility(View.VISIBLE);
            holder.premiumBadge.setVisibility(View.GONE);
        } else {
            holder.premiumBadge.setVisibility(View.GONE);
            holder.priceView.setVisibility(View.GONE);
        }

        // Each bind attaches a new listener tied to this position.
        holder.rootLayout.setOnClickListener(new FilterClickListener(this, position));

        if (gridLayout) {
            // A card is outlined when it is selectedPosition or equals b_2.E, so two cards are
            // outlined at once when they differ, e.g. selectedPosition 2 and b_2.E 4; list mode
            // never touches the stroke.
            if (position == selectedPosition || b_2.E == position) {
                holder.card.setStrokeColor(context.getResources().getColor(R.color.primary));
                holder.card.setStrokeWidth(4);
            } else {
                holder.card.setStrokeColor(context.getResources().getColor(android.R.color.transparent));
                holder.card.setStrokeWidth(0);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
