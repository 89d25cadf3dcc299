/*
 * Full-screen dialog for applying a mosaic effect to sourceBitmap, which must be set before the
 * view is created and is recycled on destroy. onCreateView builds a preview from
 * BitmapFilters.transform, a pixelated copy in 50-pixel cells, and a horizontal list of six
 * MosaicItems whose selection is fed to the MosaicView. The apply, cancel, undo and redo buttons
 * and the size seek bar each get a listener that holds this fragment. setLoading toggles the
 * overlay and a window flag together.
 */
package mosaic;

import localization.Localizer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.deform.ui.SeekBarListener;

import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.features.featuresfoto.mosaic.MosaicView;

import imaging.BitmapFilters;

import util.DensityUtils;

import java.util.ArrayList;

public class MosaicDialogFragment extends DialogFragment {

    public MosaicView mosaicView;
    public ImageView previewImage;
    public SeekBar sizeSeekBar;
    public RelativeLayout overlay;

    public Bitmap sourceBitmap;
    public Bitmap derivedBitmap;

    public MosaicAdapter adapter;
    public RecyclerView recyclerView;

    public BitmapCallback callback;

    public final void setLoading(final boolean loading) {
        if (loading) {
            this.getActivity().getWindow().setFlags(16, 16);
            this.overlay.setVisibility(View.VISIBLE);
        }
        else {
            this.getActivity().getWindow().clearFlags(16);
            this.overlay.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The fragment is retained across configuration changes, so fields such as sourceBitmap
        // survive when the activity is recreated.
        this.setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Window window = this.getDialog().getWindow();
        // The window feature and flags are set here, before the inflated layout becomes the dialog
        // content, because requestFeature must come before content.
        window.requestFeature(1);
        window.setFlags(1024, 1024);
        View layout;
        layout = layoutInflater.inflate(R.layout.activity_mosaic, viewGroup, false);
        (this.mosaicView = (MosaicView)layout.findViewById(R.id.mosaic_view)).setImageBitmap(this.sourceBitmap);
        (this.overlay = (RelativeLayout)layout.findViewById(R.id.overlay_view)).setVisibility(View.GONE);
        this.previewImage = (ImageView)layout.findViewById(R.id.preview_image);
        // derivedBitmap comes from its own transform call, separate from the bitmap given to the
        // first list item, and is the one recycled in onDestroy.
        this.derivedBitmap = BitmapFilters.transform(this.sourceBitmap);
        this.previewImage.setImageBitmap(this.derivedBitmap);
        SeekBar sbExample = (SeekBar)layout.findViewById(R.id.seek_bar_example);
        sbExample.setVisibility(View.GONE);
        SeekBar sbMosaic = (SeekBar)layout.findViewById(R.id.seek_bar_mosaic);
        this.recyclerView = (RecyclerView)layout.findViewById(R.id.item_list);
        Context context;
        context = this.getContext();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        this.recyclerView.setHasFixedSize(true);
        context = this.getContext();
        Bitmap sourceBitmap = this.sourceBitmap;
        // Type 0 makes the adapter bind MosaicItem rows; context and items are set before any row
        // is bound.
        MosaicAdapter mosaicAdapter = new MosaicAdapter(0);
        mosaicAdapter.items = new ArrayList();
        mosaicAdapter.context = context;
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        Bitmap pixelated = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(pixelated);
        int cellSize = 50;
        // Cell counts round up so that partial cells at the edges are drawn: width 120 and height
        // 70 give 3 columns and 2 rows.
        int columns = (int)Math.ceil(width / (float)cellSize);
        int rows = (int)Math.ceil(height / (float)cellSize);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Fill every cell with the colour of its top-left pixel
        int column = 0;
        while (column < columns) {
            int row = 0;
            while (row < rows) {
                int left = cellSize * column;
                int top = cellSize * row;
                // Right and bottom are clamped to the bitmap, so in the case above the last column
                // spans 100 to 120 and the last row spans 50 to 70.
                int right = left + cellSize;
                right = right > width ? width : right;
                int bottom = top + cellSize;
                bottom = bottom > height ? height : bottom;
                // left and top stay inside the bitmap because column stays below ceil(width / 50),
                // so getPixel never reads past the edge.
                int color = sourceBitmap.getPixel(left, top);
                Rect rect = new Rect(left, top, right, bottom);
                paint.setColor(color);
                canvas.drawRect(rect, paint);
                ++row;
            }
            ++column;
        }
        canvas.save();
        Bitmap filteredBitmap = BitmapFilters.transform(sourceBitmap);
        mosaicAdapter.host = this;
        mosaicAdapter.borderWidth = DensityUtils.dpToPx(context, 3);
        // Order matters: the adapter binds positions 0 and 1 from their bitmaps and every later
        // position from its resource ID.
        mosaicAdapter.items.add(new MosaicItem(filteredBitmap, 1));
        mosaicAdapter.items.add(new MosaicItem(pixelated, 2));
        mosaicAdapter.items.add(new MosaicItem(R.drawable.mosaic1_full_min, R.drawable.mosaic1_min));
        mosaicAdapter.items.add(new MosaicItem(R.drawable.mosaic3_full_min, R.drawable.mosaic3_min));
        mosaicAdapter.items.add(new MosaicItem(R.drawable.mosaic4_full_min, R.drawable.mosaic4_min));
        mosaicAdapter.items.add(new MosaicItem(R.drawable.mosaic5_full_min, R.drawable.mosaic5_min));
        adapter = mosaicAdapter;
        this.recyclerView.setAdapter(mosaicAdapter);
        // Item 0 is shown first, matching the adapter's default selection of index 0.
        this.mosaicView.setMosaicItemDelay((MosaicItem) this.adapter.items.get(0));
        this.sizeSeekBar = sbMosaic;
        // The save task and the seek-bar listener both receive this fragment and the value 2.
        layout.findViewById(R.id.apply).setOnClickListener((View.OnClickListener)new SaveClickListener(this));
        layout.findViewById(R.id.cancel).setOnClickListener((View.OnClickListener)new DismissClickListener(this));
        this.sizeSeekBar.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener)
                new SeekBarListener(this, 2));
        layout.findViewById(R.id.undo).setOnClickListener((View.OnClickListener)
                new UndoClickListener(this));
        layout.findViewById(R.id.redo).setOnClickListener((View.OnClickListener)
                new RedoClickListener(this));
        ((TextView)layout.findViewById(R.id.tv_title)).setText((CharSequence) Localizer.translate("shape"));
        return layout;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Recycles the source and preview bitmaps and drops the references; the fragment owns
        // sourceBitmap once it has been handed in.
        this.sourceBitmap.recycle();
        this.sourceBitmap = null;
        this.derivedBitmap.recycle();
        this.derivedBitmap = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        final Dialog dialog = this.getDialog();
        // getDialog can return null, so window sizing and background are applied only when a
        // dialog exists; this runs on every start.
        if (dialog != null) {
            final int width = -1;
            dialog.getWindow().setLayout(width, width);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(-16777216));
        }
    }

}
