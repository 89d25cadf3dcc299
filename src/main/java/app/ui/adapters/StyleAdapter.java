/*
 * Single-selection adapter whose mode, fixed by the constructor used, decides the row layout, the
 * holder class and the item type. Each bind compares the row with selectedPosition to show either
 * the selected or the unselected icons and background, then attaches a new click listener carrying
 * that row's position. The list constructor starts the selection at row 0. The no-argument
 * constructor leaves both the list and the context unset, so callers must supply them before the
 * list is shown.
 */
package app.ui.adapters;

import com.drasaza.imagegenerator.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.tracking.TrackingHelpers;

import com.drasaza.imagegenerator.models.AIStyleSDModel;
import com.drasaza.imagegenerator.models.LangModel;

import java.util.List;

import localization.Localizer;

import compat.ColorResources;

/**
 * Adapter for the style list (mode 0) or the language list (mode 1).
 */
public final class StyleAdapter extends RecyclerView.Adapter {
    /**
     * The no-argument constructor sets 1 and the list constructor sets 0; every switch sends any
     * value other than 0 down the language path.
     */
    public final int viewType;
    /**
     * In mode 0, onCreateViewHolder fills this from the parent before any bind; the language path
     * only reads it, so it must be assigned before those rows are bound.
     */
    public Context context;
    /**
     * The list constructor stores the caller's list itself, so later changes to that list appear
     * once the adapter is notified.
     */
    public List items;
    /**
     * Starts at 0 under both constructors and is not checked against the list size here.
     */
    public int selectedPosition;

    public StyleAdapter() {
        super();
        this.viewType = 1;
    }

    public StyleAdapter(List list) {
        super();
        this.viewType = 0;
        this.selectedPosition = 0;
        this.items = list;
    }

    /**
     * Returns null for a null or empty list or for a selection at or past the end. For example,
     * with 3 items a selection of 3 gives null and a selection of 2 gives the third item. The cast
     * means it is only meaningful in mode 0.
     */
    public AIStyleSDModel getSelectedItem() {
        List list = this.items;
        if (list == null || list.size() <= 0 || this.selectedPosition >= this.items.size()) {
            return null;
        }
        return (AIStyleSDModel) this.items.get(this.selectedPosition);
    }

    @Override
    public int getItemCount() {
        // Mode 0 treats a null list as empty, but the language path calls size() directly and
        // therefore needs a list.
        switch (this.viewType) {
            case 0:
                List list = this.items;
                return list != null ? list.size() : 0;
            default:
                return this.items.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                AiStyleViewHolder aiStyleViewHolder = (AiStyleViewHolder) holder;
                // Uses the context captured in onCreateViewHolder and fills the thumbnail with a
                // centre crop.
                com.bumptech.glide.Glide.with(this.context).load(((AIStyleSDModel) this.items.get(position)).getImage()).centerCrop().into(aiStyleViewHolder.thumbnail);
                String title = ((AIStyleSDModel) this.items.get(position)).getTitle();
                aiStyleViewHolder.titleText.setText(title);
                // Both states set all three views on every bind because holders are recycled;
                // leaving one out would carry an earlier row's look into this row.
                if (this.selectedPosition == position) {
                    aiStyleViewHolder.selectedIcon.setVisibility(View.VISIBLE);
                    aiStyleViewHolder.unselectedIcon.setVisibility(View.GONE);
                    aiStyleViewHolder.container.setBackgroundResource(R.drawable.ui_style_selected_bg);
                } else {
                    aiStyleViewHolder.selectedIcon.setVisibility(View.GONE);
                    aiStyleViewHolder.unselectedIcon.setVisibility(View.VISIBLE);
                    aiStyleViewHolder.container.setBackground(null);
                }
                // A new listener is made on each bind so that it carries the current position; a
                // row that moves without being rebound keeps the old value.
                aiStyleViewHolder.container.setOnClickListener(new StyleClickListener(this, position));
                return;
            default:
                StyledItemViewHolder styledItemViewHolder = (StyledItemViewHolder) holder;
                LangModel langModel = (LangModel) this.items.get(position);
                // The key is built from the language code, so the code "en" is looked up as
                // "language_code_en".
                String languageName = Localizer.translate("language_code_" + langModel.getLanguageCode());
                styledItemViewHolder.titleView.setText(languageName);
                langModel.getImageUrl();
                styledItemViewHolder.image.setVisibility(View.GONE);
                // As in mode 0, each branch sets the background and both icons so that a recycled
                // row cannot keep its old state.
                if (this.selectedPosition == position) {
                    // The language branch reads the context its creator gave it.
                    styledItemViewHolder.container.setBackground(ColorResources.getDrawable(this.context, R.drawable.ui_language_bg_selected));
                    styledItemViewHolder.image2.setVisibility(View.VISIBLE);
                    styledItemViewHolder.image3.setVisibility(View.GONE);
                } else {
                    styledItemViewHolder.container.setBackground(ColorResources.getDrawable(this.context, R.drawable.ui_language_bg));
                    styledItemViewHolder.image2.setVisibility(View.GONE);
                    styledItemViewHolder.image3.setVisibility(View.VISIBLE);
                }
                styledItemViewHolder.container.setOnClickListener(new SelectionClickListener(this, position));
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // The type argument is ignored; the holder built here must be the class that
        // onBindViewHolder casts to for the same mode.
        switch (this.viewType) {
            case 0:
                // Captured here so that binding can pass it to Glide; RecyclerView creates a
                // holder before binding it, so the context is set in time.
                this.context = viewGroup.getContext();
                View inflateView = TrackingHelpers.inflateView(viewGroup, R.layout.item_ai_style, viewGroup, false);
                AiStyleViewHolder aiStyleViewHolder = new AiStyleViewHolder(inflateView);
                aiStyleViewHolder.thumbnail = (ImageView) inflateView.findViewById(R.id.ui_style_image);
                aiStyleViewHolder.titleText = (TextView) inflateView.findViewById(R.id.ui_style_title);
                aiStyleViewHolder.container = (ConstraintLayout) inflateView.findViewById(R.id.ui_style_container);
                aiStyleViewHolder.selectedIcon = (ImageView) inflateView.findViewById(R.id.ui_selected_icon);
                aiStyleViewHolder.unselectedIcon = (ImageView) inflateView.findViewById(R.id.ui_unselected_icon);
                inflateView.setTag(inflateView);
                return aiStyleViewHolder;
            default:
                // Views are looked up once per holder and cached in its fields, so binding never
                // calls findViewById.
                View inflateView2 = TrackingHelpers.inflateView(viewGroup, R.layout.item_language, viewGroup, false);
                StyledItemViewHolder styledItemViewHolder = new StyledItemViewHolder(inflateView2);
                styledItemViewHolder.titleView = (TextView) inflateView2.findViewById(R.id.ui_language_name);
                styledItemViewHolder.image = (ImageView) inflateView2.findViewById(R.id.ui_language_flag);
                styledItemViewHolder.image2 = (ImageView) inflateView2.findViewById(R.id.ui_selected_icon);
                styledItemViewHolder.image3 = (ImageView) inflateView2.findViewById(R.id.ui_unselected_icon);
                styledItemViewHolder.container = (RelativeLayout) inflateView2.findViewById(R.id.ui_language_container);
                return styledItemViewHolder;
        }
    }
}
