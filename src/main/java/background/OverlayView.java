/*
 * Builds the editor's view. The preview is made a square as wide as the screen, with
 * originalBitmap centred over processedBitmap. The three tabs, save, close and the padding seek
 * bar each get a listener object that holds this fragment. A horizontal list offers six colour
 * options and one blur option through a MultiTypeAdapter that also holds this fragment. onStart
 * then stretches the dialog window over the whole screen on black.
 */
package background;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.R;

import java.util.ArrayList;

import app.deform.ui.SeekBarListener;
import mosaic.BitmapCallback;

/**
 * The square ("InstaDialog") editor: the picture sits in a square preview whose background is a
 * colour or the blurred picture, with padding around it. Saving hands the preview to listener.
 */
public class OverlayView extends DialogFragment {
    /**
     * Passed straight to the content view in onCreateView, so it must be set before the dialog's
     * view is created.
     */
    public Bitmap originalBitmap;
    /**
     * Becomes the preview's background. Like originalBitmap, it must be set before the view is
     * created.
     */
    public Bitmap processedBitmap;
    public BitmapCallback listener;
    public FrameLayout previewView;
    public ImageView content;
    /**
     * These views and the tab fields below are filled in onCreateView and are null until the view
     * exists.
     */
    public View blurControls;
    public View firstPanel;
    public View secondPanel;
    public View thirdPanel;
    public TextView firstTab;
    public TextView secondTab;
    public TextView thirdTab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View layout = inflater.inflate(R.layout.overlay_dialog, container, false);
        previewView = layout.findViewById(R.id.overlay_preview);
        content = layout.findViewById(R.id.overlay_content);
        // A square of the screen's width: the picture fitted in it, on the blurred picture.
        int side = getResources().getDisplayMetrics().widthPixels;
        // Setting width and height to the same value before the first layout makes the preview
        // square, for example 1080 by 1080 on a 1080-pixel-wide screen.
        previewView.getLayoutParams().width = previewView.getLayoutParams().height = side;
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = Gravity.CENTER;
        content.setImageBitmap(originalBitmap);
        // Passing the fragment's resources gives the drawable the screen's density.
        previewView.setBackground(new BitmapDrawable(getResources(), processedBitmap));
        blurControls = layout.findViewById(R.id.overlay_blur_controls);
        firstPanel = layout.findViewById(R.id.overlay_first_panel);
        secondPanel = layout.findViewById(R.id.overlay_second_panel);
        thirdPanel = layout.findViewById(R.id.overlay_third_panel);
        firstTab = layout.findViewById(R.id.overlay_first_tab);
        secondTab = layout.findViewById(R.id.overlay_second_tab);
        thirdTab = layout.findViewById(R.id.overlay_third_tab);
        firstTab.setOnClickListener(new FirstTabClickListener(this));
        secondTab.setOnClickListener(new SecondTabClickListener(this));
        thirdTab.setOnClickListener(new ThirdTabClickListener(this));
        // Save and close also get this fragment, so every action of the dialog runs through these
        // listener objects.
        layout.findViewById(R.id.overlay_save).setOnClickListener(new SaveBitmapClickListener(this));
        layout.findViewById(R.id.overlay_close).setOnClickListener(new DismissClickListener(this));
        ((SeekBar) layout.findViewById(R.id.overlay_padding)).setOnSeekBarChangeListener(new SeekBarListener(this, 1));
        // Colour backgrounds, then the blurred picture.
        ArrayList options = new ArrayList();
        // Six colour options from platform colour constants, each flagged isColor. The list shows
        // them in this order, starting with white.
        for (int color : new int[]{Color.WHITE, Color.BLACK, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW}) {
            // Every colour option has the same "Color" label, so only the colour int tells them
            // apart.
            BackgroundOption option = new BackgroundOption(color, "Color");
            option.isColor = true;
            options.add(option);
        }
        // The seventh and last option passes a drawable resource id where the colour options pass
        // a colour. It is not flagged isColor.
        options.add(new BackgroundOption(R.drawable.overlay_blur, "Blur"));
        MultiTypeAdapter adapter = new MultiTypeAdapter(0);
        adapter.items = options;
        adapter.data = this;
        adapter.context = getContext();
        RecyclerView list = layout.findViewById(R.id.overlay_backgrounds);
        // Horizontal and not reversed, so the options scroll sideways with white first.
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog returns null when the fragment is not shown as a dialog, and then the window
        // is left as it is.
        if (getDialog() != null) {
            // -1 is MATCH_PARENT for both width and height, so the window covers the screen.
            getDialog().getWindow().setLayout(-1, -1);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }
}
