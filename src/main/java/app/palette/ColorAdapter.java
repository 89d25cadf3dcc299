/*
 * Adapter that shows the preset color strings from ColorPresets as circles and tracks one selected
 * row. ColorViewHolder binds each circle, and ColorClickListener updates selectedPosition, reports
 * the color to the listener and redraws the list. The selected row is shown by its background.
 */
package app.palette;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.tracking.TrackingHelpers;

import colors.ColorPresets;

import com.drasaza.imagegenerator.R;

import java.util.ArrayList;

public final class ColorAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<String> colors;
    /**
     * Defaults to 0, so the first preset is drawn as selected until the user taps another circle.
     */
    public int selectedPosition;
    public Object listener;

    public ColorAdapter ( ) {
    }

    /**
     * The listener is stored as Object; ColorClickListener casts it back to
     * OnColorSelectedListener when a circle is tapped.
     */
    public ColorAdapter ( Context context, OnColorSelectedListener listener ) {
        this.colors = ColorPresets.getColors();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getItemCount ( ) {
        return colors.size();
    }

    @Override
    public final void onBindViewHolder ( RecyclerView.ViewHolder holder, int position ) {
        ColorViewHolder ColorViewHolder = (ColorViewHolder) holder;

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
        // preset must be a valid color string.
        ColorViewHolder.colorView.setFillColor(Color.parseColor(colors.get(position)));

        ColorViewHolder.colorView.setStrokeColor(Color.parseColor(colors.get(position)));
        // The selected circle gets a white background and an unselected one gets its own color,
        // except for the fully transparent "#00000000" entry, which uses one of the two alpha
        // drawables instead.
        if (this.selectedPosition == position) {
            if (colors.get(position)
                    .equals("#00000000")) {
                ColorViewHolder.colorView.setBackground
                        (context.getDrawable
                                (R.drawable.color_background_with_alpha_special));
                ColorViewHolder.colorView.setBackgroundColor(Color.parseColor("#00000000"));
            } else {
                ColorViewHolder.colorView.setBackgroundColor(Color.WHITE);
            }
        } else {
            if (colors.get(position)
                    .equals("#00000000")) {
                ColorViewHolder.colorView.setBackground
                        (context.getDrawable
                                (R.drawable.color_background_with_alpha));
                ColorViewHolder.colorView.setBackgroundColor(Color.parseColor("#00000000"));
            } else {
                ColorViewHolder.colorView.setBackgroundColor(Color.parseColor(colors.get
                        (position)));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder ( ViewGroup parent, int viewType ) {
        return new ColorViewHolder(this,
                TrackingHelpers.inflateView(parent, R.layout.color_picker_item, parent, false));
    }
}
