/*
 * Click handler for one color circle. It stores the tapped row as the adapter's selection, sends
 * that color string to the listener, and then rebinds every row so only the new selection is
 * highlighted.
 */
package app.palette;

import android.view.View;

public final class ColorClickListener implements View.OnClickListener {
    public final ColorViewHolder view;

    public ColorClickListener(ColorViewHolder view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ColorViewHolder holder = view;
        ColorAdapter adapter = holder.adapter;
        adapter.selectedPosition = holder.getLayoutPosition();
        ((OnColorSelectedListener) adapter.listener).onColorSelected(adapter.colors.get(adapter.selectedPosition));
        adapter.notifyDataSetChanged();
    }
}
