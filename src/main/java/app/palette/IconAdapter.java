/*
 * Adapter for a grid of icon choices that shows one selectable circle per IconItem and puts a
 * border on the selected one. IconViewHolder binds each circle, and IconClickListener updates
 * selectedPosition, reports the tapped IconItem and redraws the list. The item list is static and
 * built once by loadIcons, so every adapter instance shares the same items and the same order.
 * Because IconClickListener indexes into that same static list, a position always maps to the item
 * that was drawn there.
 */
package app.palette;

import com.drasaza.imagegenerator.R;

import util.DensityUtils;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import icons.IconItem;
import icons.IconSelectListener;

import views.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public final class IconAdapter extends RecyclerView.Adapter {
    public int borderWidth = 0;
    /**
     * Static, so it is shared across all instances and lives beyond any one adapter. Every
     * instance appends to the same list and reads from it.
     */
    public static List<IconItem> icons = new ArrayList<>();
    public final Context context;
    public final IconSelectListener listener;
    public int selectedPosition;

    public IconAdapter(Context context, OnIconSelectedListener onIconSelectedListener) {
        this.context = context;
        // The selection border is 2 dp converted to pixels for this context's screen density.
        this.borderWidth = DensityUtils.dpToPx(context, 2);
        this.listener = (IconSelectListener) onIconSelectedListener;
        // loadIcons returns this same static list, so the assignment keeps the reference unchanged
        // and only fills the list on the first construction.
        icons = loadIcons(context);
    }

    /**
     * Fills the shared list only while it is empty and returns it in every case. The first call
     * adds ten IconItems, and later calls add nothing, so creating several adapters never
     * duplicates entries. Each item is built from one drawable id plus a list of drawable ids, in
     * the order shown below.
     */
    public static List loadIcons(Context context) {
        if (icons == null || icons.isEmpty()) {
            // Each group below collects drawable ids as boxed Integers in a raw list, which is
            // then passed to a new IconItem.
            ArrayList arrayList = new ArrayList();
            arrayList.add(Integer.valueOf(R.drawable.ico_play_circle_1star));
            arrayList.add(Integer.valueOf(R.drawable.ico_play_circle_2star));
            arrayList.add(Integer.valueOf(R.drawable.ico_play_circle_3star));
            arrayList.add(Integer.valueOf(R.drawable.ico_play_circle_4star));
            arrayList.add(Integer.valueOf(R.drawable.ico_play_circle_5star));
            arrayList.add(Integer.valueOf(R.drawable.ico_play_circle_6star));
            arrayList.add(Integer.valueOf(R.drawable.ico_pause_circle_1star));
            arrayList.add(Integer.valueOf(R.drawable.ico_pause_circle_2star));
            arrayList.add(Integer.valueOf(R.drawable.ico_pause_circle_3star));
            arrayList.add(Integer.valueOf(R.drawable.ico_pause_circle_4star));
            arrayList.add(Integer.valueOf(R.drawable.ico_pause_circle_5star));
            arrayList.add(Integer.valueOf(R.drawable.ico_pause_circle_6star));
            icons.add(new IconItem(R.drawable.exo_styled_controls_settings, arrayList, context));
            ArrayList arrayList2 = new ArrayList();
            arrayList2.add(Integer.valueOf(R.drawable.ico_airpods_line_4));
            arrayList2.add(Integer.valueOf(R.drawable.ico_airpods_line_2));
            arrayList2.add(Integer.valueOf(R.drawable.ico_airpods_line_1));
            arrayList2.add(Integer.valueOf(R.drawable.ico_airpods_line_3));
            icons.add(new IconItem(2131231253, arrayList2, context));
            ArrayList arrayList3 = new ArrayList();
            arrayList3.add(Integer.valueOf(R.drawable.ico_check_list_outline));
            arrayList3.add(Integer.valueOf(R.drawable.ico_check_list_outline));
            icons.add(new IconItem(R.drawable.ico_check_list_colored, arrayList3, context));
            ArrayList arrayList4 = new ArrayList();
            arrayList4.add(Integer.valueOf(R.drawable.ico_fire_colored));
            arrayList4.add(Integer.valueOf(R.drawable.ico_fire_colored));
            icons.add(new IconItem(R.drawable.ico_fire_filled, arrayList4, context));
            ArrayList arrayList5 = new ArrayList();
            arrayList5.add(Integer.valueOf(R.drawable.ico_apple_play));
            arrayList5.add(Integer.valueOf(R.drawable.ico_play_outline));
            arrayList5.add(Integer.valueOf(R.drawable.ico_stop_sign));
            icons.add(new IconItem(R.drawable.ico_pause_filled, arrayList5, context));
            ArrayList arrayList6 = new ArrayList();
            arrayList6.add(Integer.valueOf(R.drawable.ico_flash_mode_line_colored));
            arrayList6.add(Integer.valueOf(R.drawable.ico_flash_mode_line_colored_2));
            arrayList6.add(Integer.valueOf(R.drawable.ico_flash_mode_line_colored_4));
            arrayList6.add(Integer.valueOf(R.drawable.ico_flash_mode_line_colored_3));
            icons.add(new IconItem(2131231194, arrayList6, context));
            ArrayList arrayList7 = new ArrayList();
            arrayList7.add(Integer.valueOf(R.drawable.ico_airpods_line));
            arrayList7.add(Integer.valueOf(2131231403));
            arrayList7.add(Integer.valueOf(R.drawable.ico_airpods_line_3_2));
            arrayList7.add(Integer.valueOf(R.drawable.ico_airpods_line_2_2));
            icons.add(new IconItem(R.drawable.notify_panel_notification_icon_bg, arrayList7, context));
            ArrayList arrayList8 = new ArrayList();
            arrayList8.add(Integer.valueOf(R.drawable.ico_circle_fill_1));
            arrayList8.add(Integer.valueOf(R.drawable.ico_circle_fill_2));
            arrayList8.add(Integer.valueOf(R.drawable.ico_circle_fill_3));
            arrayList8.add(Integer.valueOf(R.drawable.ico_flight_mode_line));
            icons.add(new IconItem(R.drawable.circle_colored_filled_isometric_3, arrayList8, context));
            ArrayList arrayList9 = new ArrayList();
            arrayList9.add(Integer.valueOf(R.drawable.ico_play_button));
            arrayList9.add(Integer.valueOf(R.drawable.ico_play_button));
            icons.add(new IconItem(R.drawable.ico_play_button_outline, arrayList9, context));
            ArrayList arrayList10 = new ArrayList();
            arrayList10.add(Integer.valueOf(2131231738));
            arrayList10.add(Integer.valueOf(2131231738));
            icons.add(new IconItem(R.drawable.ico_play_outline_outline, arrayList10, context));
        }
        return icons;
    }

    @Override
    public final int getItemCount() {
        return icons.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        IconViewHolder iconViewHolder = (IconViewHolder) holder;
        // The circle shows the drawable id held in the item's resId field at this position.
        iconViewHolder.iconView.setImageResource(((IconItem) icons.get(i)).resId);
        // Only the selected row gets the border. Resetting the width to 0 here matters because a
        // recycled holder may still carry the border from an earlier row.
        if (this.selectedPosition == i) {
            iconViewHolder.iconView.setBorderWidth(this.borderWidth);
        } else {
            iconViewHolder.iconView.setBorderWidth(0);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder( ViewGroup viewGroup, int i) {
        // Each new holder is tied to this adapter so its click listener can change
        // selectedPosition.
        return new IconViewHolder(this, ViewUtils.inflateView(viewGroup, R.layout.icon_picker_item, viewGroup, false));
    }
}
