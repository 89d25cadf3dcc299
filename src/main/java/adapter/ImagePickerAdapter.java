/*
 * Fills a grid with picker cells inflated from item_pick_image: a centre-cropped Glide thumbnail
 * loaded from each ImageModel's path, plus its name. Items arrive as a raw List and are cast to
 * ImageModel in getView, so every element must be one. Taps go through the public listener field,
 * which is read at the moment of the tap.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drasaza.imagegenerator.R;

import java.util.List;

import model.ImageModel;

/**
 * Grid cells of the photo pickers (albums or pictures): thumbnail and name; a tap goes to the
 * listener, which must be set before the grid is tapped.
 */
public final class ImagePickerAdapter extends BaseAdapter {
    public interface OnPickListener {
        void onPicked(ImageModel item);
    }

    public final Context context;
    public final List items;
    public OnPickListener listener;

    public ImagePickerAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as it is; a new cell is inflated only when none is
        // given, without attaching it to the parent.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_pick_image, parent, false);
        ImageModel item = (ImageModel) items.get(position);
        Glide.with(context).load(item.pathFile).centerCrop().into((ImageView) view.findViewById(R.id.pick_image_thumb));
        ((TextView) view.findViewById(R.id.pick_image_name)).setText(item.name);
        // Set again on every getView, so a recycled cell reports the item it now shows.
        view.setOnClickListener(v -> listener.onPicked(item));
        return view;
    }
}
