/*
 * Single-row header adapter that shows either a localized tools title or a localized portraits
 * title. The final type field decides which: 0 gives the tools title, and any other value gives
 * the portraits title. Creation and binding switch on that same field, so the holder built always
 * matches the cast in onBindViewHolder.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import localization.Localizer;
import app.tracking.TrackingHelpers;

import com.drasaza.imagegenerator.R;

public final class HeaderAdapter extends RecyclerView.Adapter {
    public Context context;
    public final int type;

    public HeaderAdapter(int type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // Both branches return 1, so the adapter always shows exactly one header row.
        switch (this.type) {
            case 0:
                return 1;
            default:
                return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.type) {
            case 0:
                // This cast holds because onCreateViewHolder built a TitleViewHolder for type 0.
                TitleViewHolder titleHolder = (TitleViewHolder) holder;
                String aiTools = Localizer.localize("ai_tools");
                titleHolder.titleView.setText(aiTools);
                return;
            default:
                PortraitViewHolder portraitHolder = (PortraitViewHolder) holder;
                String aiPortraits = Localizer.localize("ai_portraits");
                portraitHolder.titleView.setText(aiPortraits);
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not read; the layout and holder class come only from type.
        switch (this.type) {
            case 0:
                View titleView = TrackingHelpers.inflateView(parent, R.layout.ai_tool_title_layout, parent, false);
                TitleViewHolder holder = new TitleViewHolder(titleView);
                // The title view is looked up once here, so binding only sets text.
                holder.titleView = titleView.findViewById(R.id.toolsTitle);
                return holder;
            default:
                View portraitView = TrackingHelpers.inflateView(parent, R.layout.ai_portraits_title_layout, parent, false);
                PortraitViewHolder portraitHolder = new PortraitViewHolder(portraitView);
                portraitHolder.titleView = portraitView.findViewById(R.id.portraitsTitle);
                return portraitHolder;
        }
    }
}
