/*
 * Shows the picture above a horizontal row of filter thumbnails, and each pick refilters the
 * original and shows it in the preview. Close dismisses without calling listener, while Apply
 * sends the last filtered picture and dismisses. bitmap, thumbnails and listener must be set
 * before the view is created. Thumbnails must follow FILTER_NAMES order, because the adapter
 * labels them with those names.
 */
package filters;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.R;

import java.util.Arrays;
import java.util.List;

import mosaic.BitmapCallback;

/**
 * Filters one picture: the thumbnails preview each filter, Apply hands the filtered picture to
 * listener and closes.
 */
public class FilterDialogFragment extends DialogFragment implements FilterListener {
    public BitmapCallback listener;
    public Bitmap bitmap;
    public List<Bitmap> thumbnails;
    public Bitmap filtered;
    public ImageView preview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View layout = inflater.inflate(R.layout.dialog_editor_filter, container, false);
        // Applying before any pick sends the original, unfiltered bitmap.
        filtered = bitmap;
        preview = layout.findViewById(R.id.filter_preview);
        preview.setImageBitmap(bitmap);
        RecyclerView list = layout.findViewById(R.id.filter_list);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new FilterAdapter(thumbnails, this, getContext(), Arrays.asList(BitmapFilters.FILTER_NAMES)));
        layout.findViewById(R.id.filter_close).setOnClickListener(view -> dismiss());
        layout.findViewById(R.id.filter_apply).setOnClickListener(view -> {
            listener.onBitmapReady(filtered);
            dismiss();
        });
        return layout;
    }

    @Override
    public void onFilterSelected(String filterName) {
        // Always starts from the original, so picks don't stack; for example, Mono then Sepia
        // gives plain Sepia.
        filtered = BitmapFilters.applyFilter(bitmap, filterName);
        preview.setImageBitmap(filtered);
    }
}
