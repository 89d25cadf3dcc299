/*
 * Wraps one row's circular icon view and sends its clicks to an IconClickListener that is given
 * this holder, whose public adapter field links back to the list.
 */
package app.palette;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class IconViewHolder extends RecyclerView.ViewHolder {
  public final CircleImageView iconView;
  public final IconAdapter adapter;

  public IconViewHolder ( IconAdapter adapter, View view ) {
    super(view);
    this.adapter = adapter;
    // The row layout must hold a CircleImageView with the id iconView; another view type there
    // fails the cast.
    iconView = (CircleImageView)view.findViewById(R.id.iconView);
    iconView.setOnClickListener(new IconClickListener(this));
  }
}
