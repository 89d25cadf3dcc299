/*
 * Holds one color circle for ColorAdapter, keeping a reference to that adapter so its click
 * listener, attached once here, can update the adapter's selection.
 */
package app.palette;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.R;
import com.github.pavlospt.CircleView;

public final class ColorViewHolder extends RecyclerView.ViewHolder {
    public final ColorAdapter adapter;
    public final CircleView colorView;

    public ColorViewHolder(ColorAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        CircleView iv = view.findViewById(R.id.colorView);
        this.colorView = iv;
        iv.setOnClickListener(new ColorClickListener(this));
    }
}
