/*
 * List adapter whose row kind is fixed per instance by viewType: editor tools, home feature cards,
 * or collage tools. onCreateViewHolder and onBindViewHolder switch on the same value, so the
 * holder class and the item type in items must agree for each mode. The listener constructor fills
 * a fixed tool list and keeps the listener that FeatureClickListener later calls. The int
 * constructor leaves both items and listener null, so a caller must supply the list before the
 * adapter is used.
 */
package app.ui.adapters;

import com.drasaza.imagegenerator.R;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.tracking.TrackingHelpers;

import base.BaseActivity;

import com.drasaza.imagegenerator.models.HomeFeaturesModel;

import editor.EditorActivity;

import java.util.ArrayList;

import localization.Localizer;

public final class FeatureAdapter extends RecyclerView.Adapter {
    /**
     * 0 binds EditorTool items, 1 binds HomeFeaturesModel items, and any other value binds
     * CollageTool items; a list holding another type makes the casts in onBindViewHolder throw
     * ClassCastException.
     */
    public final int viewType;
    /**
     * Raw list shared by every mode. The int constructor leaves it null, and getItemCount does not
     * check for null, so it must be set before RecyclerView asks for a count.
     */
    public ArrayList items;
    /**
     * Set only by the listener constructor. FeatureClickListener casts it back to EditorActivity
     * and calls onSelected on it.
     */
    public BaseActivity listener;

    public FeatureAdapter(int viewType) {
        super();
        this.viewType = viewType;
    }

    /**
     * The cast means the listener must be an EditorActivity; any other OnItemSelectedListener
     * throws ClassCastException here.
     */
    public FeatureAdapter(OnItemSelectedListener onItemSelectedListener) {
        super();
        this.viewType = 0;
        ArrayList arrayList = new ArrayList();
        this.items = arrayList;
        this.listener = (EditorActivity) onItemSelectedListener;
        // Each entry holds a translation key, a drawable resource and the tool id that a tap
        // reports. List order is display order, so row 3 ("crop") reports 7 and row 9 ("brush")
        // reports 2.
        arrayList.add(new EditorTool("filter", 2131231312, 5));
        arrayList.add(new EditorTool("sticker", 2131231365, 8));
        arrayList.add(new EditorTool("text", 2131231368, 3));
        arrayList.add(new EditorTool("crop", 2131231296, 7));
        arrayList.add(new EditorTool("adjust", 2131231265, 9));
        arrayList.add(new EditorTool("overlay", 2131231338, 10));
        arrayList.add(new EditorTool("square", 2131231321, 11));
        arrayList.add(new EditorTool("splash", 2131231363, 12));
        arrayList.add(new EditorTool("blur", 2131231276, 13));
        arrayList.add(new EditorTool("brush", 2131231339, 2));
        arrayList.add(new EditorTool("mosaic", 2131231600, 14));
    }

    @Override
    public int getItemCount() {
        // Every mode returns the same size, so the switch has no effect on the count.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                FeatureViewHolder featureViewHolder = (FeatureViewHolder) holder;
                EditorTool editorTool = (EditorTool) this.items.get(position);
                // The title shows Localizer.translate of the key rather than the raw key itself.
                featureViewHolder.titleView.setText(Localizer.translate(editorTool.nameKey));
                featureViewHolder.iconView.setImageResource(editorTool.iconRes);
                return;
            case 1:
                FeatureCardViewHolder featureCardViewHolder = (FeatureCardViewHolder) holder;
                HomeFeaturesModel homeFeaturesModel = (HomeFeaturesModel) this.items.get(position);
                featureCardViewHolder.titleView.setText(homeFeaturesModel.getTitleOne());
                featureCardViewHolder.subtitleView.setText(homeFeaturesModel.getTitleTwo());
                featureCardViewHolder.image.setImageResource(homeFeaturesModel.getImage());
                featureCardViewHolder.badgeView.setBackgroundResource(homeFeaturesModel.getButtonBackground());
                return;
            default:
                PremiumViewHolder premiumViewHolder = (PremiumViewHolder) holder;
                CollageTool premiumItem = (CollageTool) this.items.get(position);
                premiumViewHolder.titleView.setText(premiumItem.title);
                premiumViewHolder.thumbnail.setImageResource(premiumItem.imageRes);
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // The type argument is ignored because one adapter shows a single row kind; the holder
        // built here must be the class that onBindViewHolder casts to for the same mode.
        switch (this.viewType) {
            case 0:
                // FeatureViewHolder installs its own click listener in its constructor, so mode 0
                // rows need no listener set at bind time.
                return new FeatureViewHolder(this, TrackingHelpers.inflateView(viewGroup, R.layout.item_editor_tool, viewGroup, false));
            case 1:
                return new FeatureCardViewHolder(this, TrackingHelpers.inflateView(viewGroup, R.layout.item_home_feature, viewGroup, false));
            default:
                return new PremiumViewHolder(this, TrackingHelpers.inflateView(viewGroup, R.layout.item_collage_tool, viewGroup, false));
        }
    }
}
