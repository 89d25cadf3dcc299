/*
 * Runs a full-screen dialog where the user picks a shape and applies either a splash effect or a
 * blur effect to a photo, chosen by the isSplash flag. newInstance copies the bitmaps, callback
 * and mode straight into fields and shows the dialog. onCreateView then builds the UI in that
 * mode: it shows the matching bitmap, fills the shape list from asset files and preselects the
 * first shape. Click listeners and a delayed task get the fragment itself and work on its public
 * fields. onDestroy recycles the splash and blur bitmaps, so from the moment the dialog is shown
 * the fragment owns those two.
 */
package splash;

import com.drasaza.imagegenerator.R;
import localization.Localizer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.deform.ui.SeekBarListener;
import app.task.DispatchTask;
import com.drasaza.imagegenerator.features.featuresfoto.splash.SplashView;
import com.drasaza.imagegenerator.util.view.ElegantNumberButton;
import mask.MaskFrame;
import loader.BitmapLoader;
import app.webkit.compat.HolderRef;
import mosaic.MosaicAdapter;
import base.BaseActivity;
import mosaic.BitmapCallback;
import util.DensityUtils;

import java.util.ArrayList;

/**
 * Mode, bitmaps and callback live in plain fields, not in a Bundle, so they survive a
 * configuration change only because onCreate retains the instance.
 */
public class SplashDialogFragment extends DialogFragment {

    /**
     * Shows previewBitmap, which is set once in onCreateView.
     */
    public ImageView previewView;
    public Bitmap previewBitmap;
    /**
     * Splash-mode image given to splashView; recycled in onDestroy, so the caller must not use it
     * after the dialog goes away.
     */
    public Bitmap splashBitmap;
    /**
     * Blur-mode image given to splashView; recycled in onDestroy just like splashBitmap.
     */
    public Bitmap blurBitmap;
    public ElegantNumberButton numberButton;
    public TextView drawLabel;
    public LinearLayout optionsLayout;
    public FrameLayout contentFrame;
    /**
     * Picks the mode: true loads the splash assets and hides numberButton, false loads the blur
     * assets and bounds numberButton to 0..10.
     */
    public boolean isSplash;
    /**
     * Despite its name, this holds the splash_loading view that setFullscreen shows and hides.
     */
    public RelativeLayout hintLayout;
    public RecyclerView iconRecycler;
    public TextView shapeLabel;
    public BitmapCallback callback;
    public SplashView splashView;
    /**
     * Set at the end of onCreateView from the android.R.id.content lookup inside the dialog
     * layout, and used as the parent for inflating the tip layouts.
     */
    public ViewGroup rootView;

    /**
     * Must be called with the activity's fragment manager ready to take a transaction; the dialog
     * is added under the tag "SplashDialog" and nothing is returned.
     */
    public static void newInstance(BaseActivity activity, Bitmap previewBitmap, Bitmap blurBitmap, Bitmap splashBitmap, BitmapCallback callback, boolean isSplash) {
        SplashDialogFragment fragment = new SplashDialogFragment();
        fragment.blurBitmap = blurBitmap;
        fragment.previewBitmap = previewBitmap;
        fragment.splashBitmap = splashBitmap;
        fragment.callback = callback;
        fragment.isSplash = isSplash;
        fragment.show(activity.getSupportFragmentManager(), "SplashDialog");
    }

    public final void showDrawTip() {
        // rootView serves only to resolve layout params; attachToRoot is false, so the tip view
        // goes into the AlertDialog and not into rootView.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_splash_draw_tip, rootView, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Back and outside taps can't close the tip, so only the got-it button's listener, which
        // is given this dialog, can dismiss it.
        builder.setCancelable(false);
        builder.setView(root);
        AlertDialog dialog = builder.create();

        TextView descriptionLabel = root.findViewById(R.id.tip_draw_text);
        descriptionLabel.setText(Localizer.get("draw_to_splash"));

        TextView buttonLabel = root.findViewById(R.id.tip_got_it);
        buttonLabel.setText(Localizer.get("got_it"));

        root.findViewById(R.id.tip_got_it).setOnClickListener(new DrawTipClickListener(this, dialog));
        // A transparent window background lets the tip layout's own background show in place of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    // Blocks touches on the activity while the overlay layout is shown.
    public final void setFullscreen(boolean fullscreen) {
        // Needs the fragment attached to an activity and onCreateView done, since both getActivity
        // and hintLayout are used without a null check.
        if (fullscreen) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            hintLayout.setVisibility(View.VISIBLE);
        } else {
            // The touch flag must be cleared on every path that showed the overlay, or the
            // activity stays unresponsive after the dialog closes.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            hintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as showDrawTip, but with the pinch layout, its own text key and
     * PinchTipClickListener.
     */
    public final void showPinchTip() {

        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_splash_pinch_tip, rootView, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(false);
        builder.setView(root);
        AlertDialog dialog = builder.create();

        TextView descriptionLabel = root.findViewById(R.id.tip_pinch_text);
        descriptionLabel.setText(Localizer.get("pinch_to_zoom_in_out"));

        TextView buttonLabel = root.findViewById(R.id.tip_got_it);
        buttonLabel.setText(Localizer.get("got_it"));

        root.findViewById(R.id.tip_got_it).setOnClickListener(new PinchTipClickListener(this, dialog));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance and its bitmap fields across activity recreation, because none of
        // the state is saved in arguments or savedInstanceState.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A window feature has to be requested before content is set, so this runs in
        // onCreateView, before the DialogFragment installs the returned view.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // This local rootView hides the field of the same name; the field is assigned only near
        // the end of the method.
        View rootView = inflater.inflate(R.layout.dialog_splash, container, false);

        splashView = rootView.findViewById(R.id.splash_view);

        previewView = (ImageView) rootView.findViewById(R.id.splash_preview);

        optionsLayout = rootView.findViewById(R.id.splash_options);
        // The options panel starts hidden; other handlers that hold this fragment decide when it
        // shows.
        optionsLayout.setVisibility(View.GONE);

        contentFrame = rootView.findViewById(R.id.splash_content);


        ImageView closeView = (ImageView) rootView.findViewById(R.id.splash_close);
        closeView.setOnClickListener(new CloseClickListener(this));

        ImageView undoView = rootView.findViewById(R.id.splash_undo);
        undoView.setOnClickListener(new UndoClickListener(this));


        SeekBar seekBar = (SeekBar) rootView.findViewById(R.id.splash_brush_size);
        // The listener gets the fragment and the constant 3, so handlers reach the fragment's
        // fields directly.
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 3));

        hintLayout = (RelativeLayout) rootView.findViewById(R.id.splash_loading);
        hintLayout.setVisibility(View.GONE);



        numberButton = (ElegantNumberButton) rootView.findViewById(R.id.splash_blur_number);

        previewView.setImageBitmap(this.previewBitmap);
        shapeLabel = rootView.findViewById(R.id.splash_shape);
        drawLabel = rootView.findViewById(R.id.splash_draw);

        // In splash mode the blur-strength control is hidden; in blur mode its range is set to
        // 0..10 before its listener is attached.
        if (this.isSplash) {
            splashView.setImageBitmap(this.splashBitmap);
            numberButton.setVisibility(View.GONE);
        } else {
            splashView.setImageBitmap(this.blurBitmap);
            numberButton.lowerBound = 0;
            numberButton.upperBound = 10;
        }

        numberButton.setOnValueChangeListener(new HolderRef(SplashDialogFragment.this, 24));

        iconRecycler = rootView.findViewById(R.id.splash_shapes);
        this.iconRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.iconRecycler.setHasFixedSize(true);

        Context context = getContext();
        // Fields are assigned directly, and items is stored before it is filled, so the adapter
        // sees every entry added below through the same list object.
        MosaicAdapter adapter = new MosaicAdapter(1);
        ArrayList items = new ArrayList<>();
        adapter.items = items;
        adapter.context = context;
        adapter.host = this;
        // Border width is 3 dp converted to pixels for the current screen density, for example 6 px
        // at a density of 2.
        adapter.borderWidth = DensityUtils.dpToPx(context, 3);

        // Each entry pairs a mask bitmap with a frame bitmap from assets plus a drawable for its
        // thumbnail. Splash mode adds 14 shapes (1-9, 11, 12, 14, 17, 18) and blur mode adds 9
        // (1-5, 7-10). The list order is the display order.
        if (this.isSplash) {
            // Every asset is decoded here, on the main thread, before the view returns, so each
            // shape added here lengthens the dialog's startup.
            Bitmap splash1Mask = BitmapLoader.load( context, "splash/icons/mask1.png");
            Bitmap splash1Frame = BitmapLoader.load( context, "splash/icons/frame1.png");
            MaskFrame splash1MaskFrame = new MaskFrame( splash1Mask, splash1Frame);
            items.add(new ShapeItem( splash1MaskFrame, R.drawable.splash_icon_1));

            Bitmap splash2Mask    = BitmapLoader.load( context, "splash/icons/mask2.png" );
            Bitmap splash2Frame   = BitmapLoader.load( context, "splash/icons/frame2.png");
            MaskFrame splash2MaskFrame  = new MaskFrame( splash2Mask, splash2Frame);
            items.add(new ShapeItem( splash2MaskFrame, R.drawable.splash_icon_2));

            Bitmap splash3Mask    = BitmapLoader.load( context, "splash/icons/mask3.png" );
            Bitmap splash3Frame   = BitmapLoader.load( context, "splash/icons/frame3.png");
            MaskFrame splash3MaskFrame  = new MaskFrame( splash3Mask, splash3Frame);
            items.add(new ShapeItem( splash3MaskFrame, R.drawable.splash_icon_3));

            Bitmap splash4Mask    = BitmapLoader.load( context, "splash/icons/mask4.png" );
            Bitmap splash4Frame   = BitmapLoader.load( context, "splash/icons/frame4.png");
            MaskFrame splash4MaskFrame  = new MaskFrame( splash4Mask, splash4Frame);
            items.add(new ShapeItem( splash4MaskFrame, R.drawable.splash_icon_4));

            Bitmap splash5Mask    = BitmapLoader.load( context, "splash/icons/mask5.png" );
            Bitmap splash5Frame   = BitmapLoader.load( context, "splash/icons/frame5.png");
            MaskFrame splash5MaskFrame  = new MaskFrame( splash5Mask, splash5Frame);
            items.add(new ShapeItem( splash5MaskFrame, R.drawable.splash_icon_5));

            Bitmap splash6Mask    = BitmapLoader.load( context, "splash/icons/mask6.png" );
            Bitmap splash6Frame   = BitmapLoader.load( context, "splash/icons/frame6.png");
            MaskFrame splash6MaskFrame  = new MaskFrame( splash6Mask, splash6Frame);
            items.add(new ShapeItem( splash6MaskFrame, R.drawable.splash_icon_6));

            Bitmap splash7Mask    = BitmapLoader.load( context, "splash/icons/mask7.png" );
            Bitmap splash7Frame   = BitmapLoader.load( context, "splash/icons/frame7.png");
            MaskFrame splash7MaskFrame = new MaskFrame( splash7Mask, splash7Frame);
            items.add(new ShapeItem( splash7MaskFrame, R.drawable.splash_icon_7));

            Bitmap splash8Mask    = BitmapLoader.load( context, "splash/icons/mask8.png" );
            Bitmap splash8Frame   = BitmapLoader.load( context, "splash/icons/frame8.png");
            MaskFrame splash8MaskFrame = new MaskFrame( splash8Mask, splash8Frame);
            items.add(new ShapeItem( splash8MaskFrame, R.drawable.splash_icon_8));

            Bitmap splash9Mask    = BitmapLoader.load( context, "splash/icons/mask9.png" );
            Bitmap splash9Frame   = BitmapLoader.load( context, "splash/icons/frame9.png");
            MaskFrame splash9MaskFrame  = new MaskFrame( splash9Mask, splash9Frame);
            items.add(new ShapeItem( splash9MaskFrame, R.drawable.splash_icon_9));

            //no 10
            Bitmap splash11Mask   = BitmapLoader.load( context, "splash/icons/mask11.png" );
            Bitmap splash11Frame  = BitmapLoader.load( context, "splash/icons/frame11.png");
            MaskFrame splash11MaskFrame = new MaskFrame( splash11Mask, splash11Frame);
            items.add(new ShapeItem( splash11MaskFrame, R.drawable.splash_icon_11));

            Bitmap splash12Mask   = BitmapLoader.load( context, "splash/icons/mask12.png" );
            Bitmap splash12Frame  = BitmapLoader.load( context, "splash/icons/frame12.png");
            MaskFrame splash12MaskFrame = new MaskFrame( splash12Mask, splash12Frame);
            items.add(new ShapeItem( splash12MaskFrame, R.drawable.splash_icon_12));

            //no 13
            Bitmap splash14Mask   = BitmapLoader.load( context, "splash/icons/mask14.png" );
            Bitmap splash14Frame  = BitmapLoader.load( context, "splash/icons/frame14.png");
            MaskFrame splash14MaskFrame = new MaskFrame( splash14Mask, splash14Frame);
            items.add(new ShapeItem( splash14MaskFrame, R.drawable.splash_icon_14));

            //no 15,16
            Bitmap splash17Mask   = BitmapLoader.load( context, "splash/icons/mask17.png" );
            Bitmap splash17Frame  = BitmapLoader.load( context, "splash/icons/frame17.png");
            MaskFrame splash17MaskFrame = new MaskFrame( splash17Mask, splash17Frame);
            items.add(new ShapeItem( splash17MaskFrame, R.drawable.splash_icon_17));

            Bitmap splash18Mask   = BitmapLoader.load( context, "splash/icons/mask18.png" );
            Bitmap splash18Frame  = BitmapLoader.load( context, "splash/icons/frame18.png");
            MaskFrame splash18MaskFrame = new MaskFrame( splash18Mask, splash18Frame);
            items.add(new ShapeItem( splash18MaskFrame, R.drawable.splash_icon_18));
        }
        else {
            // Blur entries use a *_shadow.png image as the frame, where splash entries use
            // frame*.png.
            Bitmap blur1Mask    = BitmapLoader.load( context, "blur/icons/blur_1_mask.png" );
            Bitmap blur1Frame   = BitmapLoader.load( context, "blur/icons/blur_1_shadow.png");
            MaskFrame blur1MaskFrame = new MaskFrame( blur1Mask, blur1Frame);
            items.add(new ShapeItem( blur1MaskFrame, R.drawable.blur_icon_1));

            Bitmap blur2Mask    = BitmapLoader.load( context, "blur/icons/blur_2_mask.png" );
            Bitmap blur2Frame   = BitmapLoader.load( context, "blur/icons/blur_2_shadow.png");
            MaskFrame blur2MaskFrame = new MaskFrame( blur2Mask, blur2Frame);
            items.add(new ShapeItem( blur2MaskFrame, R.drawable.blur_icon_2));

            Bitmap blur3Mask    = BitmapLoader.load( context, "blur/icons/blur_3_mask.png" );
            Bitmap blur3Frame   = BitmapLoader.load( context, "blur/icons/blur_3_shadow.png");
            MaskFrame blur3MaskFrame = new MaskFrame( blur3Mask, blur3Frame);
            items.add(new ShapeItem( blur3MaskFrame, R.drawable.blur_icon_3));

            Bitmap blur4Mask    = BitmapLoader.load( context, "blur/icons/blur_4_mask.png" );
            Bitmap blur4Frame   = BitmapLoader.load( context, "blur/icons/blur_4_shadow.png");
            MaskFrame blur4MaskFrame = new MaskFrame( blur4Mask, blur4Frame);
            items.add(new ShapeItem( blur4MaskFrame, R.drawable.blur_icon_4));

            Bitmap blur5Mask    = BitmapLoader.load( context, "blur/icons/blur_5_mask.png" );
            Bitmap blur5Frame   = BitmapLoader.load( context, "blur/icons/blur_5_shadow.png");
            MaskFrame blur5MaskFrame = new MaskFrame( blur5Mask, blur5Frame);
            items.add(new ShapeItem( blur5MaskFrame, R.drawable.blur_icon_5));

            //no6
            Bitmap blur7Mask    = BitmapLoader.load( context, "blur/icons/blur_7_mask.png" );
            Bitmap blur7Frame   = BitmapLoader.load( context, "blur/icons/blur_7_shadow.png");
            MaskFrame blur7MaskFrame = new MaskFrame( blur7Mask, blur7Frame);
            items.add(new ShapeItem( blur7MaskFrame, R.drawable.blur_icon_7));

            Bitmap blur8Mask    = BitmapLoader.load( context, "blur/icons/blur_8_mask.png" );
            Bitmap blur8Frame   = BitmapLoader.load( context, "blur/icons/blur_8_shadow.png");
            MaskFrame blur8MaskFrame = new MaskFrame( blur8Mask, blur8Frame);
            items.add(new ShapeItem( blur8MaskFrame, R.drawable.blur_icon_8));

            Bitmap blur9Mask    = BitmapLoader.load( context, "blur/icons/blur_9_mask.png" );
            Bitmap blur9Frame   = BitmapLoader.load( context, "blur/icons/blur_9_shadow.png");
            MaskFrame blur9MaskFrame = new MaskFrame( blur9Mask, blur9Frame);
            items.add(new ShapeItem( blur9MaskFrame, R.drawable.blur_icon_9));

            Bitmap blur10Mask    = BitmapLoader.load( context, "blur/icons/blur_10_mask.png" );
            Bitmap blur10Frame   = BitmapLoader.load( context, "blur/icons/blur_10_shadow.png");
            MaskFrame blur10MaskFrame = new MaskFrame( blur10Mask, blur10Frame);
            items.add(new ShapeItem( blur10MaskFrame, R.drawable.blur_icon_10));
        }

        // The adapter is attached only after the list is full, so it starts with all of its
        // shapes.
        this.iconRecycler.setAdapter(adapter);

        // Start with the first shape of the list.
        if (this.isSplash) {
            // The first shape is decoded again into a new MaskFrame, so splashView starts with an
            // instance separate from the one stored in items.
            Bitmap splash1Mask = BitmapLoader.load(getContext(), "splash/icons/mask1.png");
            Bitmap splash1Frame = BitmapLoader.load(getContext(), "splash/icons/frame1.png");
            MaskFrame splash1MaskFrame = new MaskFrame(splash1Mask, splash1Frame);
            splashView.setMaskFrame(splash1MaskFrame);
        } else {
            Bitmap defaultBlur1Mask = BitmapLoader.load(getContext(), "blur/icons/blur_1_mask.png");
            Bitmap defaultBlur1Frame = BitmapLoader.load(getContext(), "blur/icons/blur_1_shadow.png");
            MaskFrame defaultBlur1MaskFrame = new MaskFrame(defaultBlur1Mask, defaultBlur1Frame);
            splashView.setMaskFrame(defaultBlur1MaskFrame);
        }
        splashView.refreshDrawableState();
        // A hardware layer lets splashView redraw its masked content from a GPU-cached layer.
        splashView.setLayerType(View.LAYER_TYPE_HARDWARE, null );

        // Each label and button gets a listener built around this fragment; the classes are used
        // by name only as click handlers here.
        shapeLabel.setOnClickListener(new FilterFragment(this));
        drawLabel.setOnClickListener(new ApiClient(this));

        View cancelButton = rootView.findViewById(R.id.splash_cancel);
        cancelButton.setOnClickListener(new ItemListAdapter(this));

        View okButton = rootView.findViewById(R.id.splash_apply);
        okButton.setOnClickListener(new PreviewFragment(this));

        // The lookup runs inside the inflated dialog layout, not the activity, so this field only
        // holds a view if that layout contains a view with this id.
        this.rootView = (ViewGroup) rootView.findViewById(android.R.id.content);

        // A Handler built with no arguments uses the current thread's looper, the main thread in
        // onCreateView, so the task runs on the UI thread about 1000 ms after the view is made.
        Handler handler = new Handler();
        handler.postDelayed(new DispatchTask(this, 3), 1000L);

        // Labels come from Localizer keys, not string resources, so new text needs a key there.
        drawLabel.setText(Localizer.get("draw"));
        shapeLabel.setText(Localizer.get("shape"));

        // The local inflated layout is returned, not the rootView field.
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The sticker is reset before the bitmaps are recycled, so splashView lets go of its state
        // while the images it may draw are still valid.
        splashView.getSticker().reset();
        // Both mode bitmaps are recycled even though only one was shown; previewBitmap is only
        // dropped, so the caller still owns it.
        if (this.blurBitmap != null) {
            this.blurBitmap.recycle();
        }
        this.blurBitmap = null;

        if (this.splashBitmap != null) {
            this.splashBitmap.recycle();
        }
        this.splashBitmap = null;
        this.previewBitmap = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog can be null when the fragment isn't shown as a dialog. Otherwise the window is
        // made full size here because onStart runs once the dialog window exists, and a size set
        // before that could be overridden.
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A black window background sits behind the edited image and replaces the default
            // dialog background.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

}
