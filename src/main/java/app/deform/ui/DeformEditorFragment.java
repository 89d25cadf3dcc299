/*
 * Builds a dialog editor around one bitmap, which goes into both a GL render view and a sticker
 * view. Touches on the sticker view drive the waist brush. Ruler changes queue deform work on the
 * render view through queueEvent. The mode field picks which of these paths a touch or a ruler
 * move takes. deformFilter gates the ruler, because nothing is queued while it is null.
 * ApplyEffectTask later reads renderView, callback and deformFilter straight from this fragment.
 */
package app.deform.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.util.view.PhotoEditorView;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

import app.delegate.EditorHolder;
import app.task.MultiTaskRunner;
import app.webkit.compat.HolderRef;
import mosaic.BitmapCallback;
import render.GlEventRunnable;
import render.GlRenderView;

/**
 * The body reshape editor: face, hip and chest handles whose strength the ruler sets, the waist
 * brush, the beautify slider, hold to compare, reset and apply. Apply hands the reshaped picture to
 * callback. mode is the tool: 4 face, 9 hip, 7 chest, 3 waist.
 */
public class DeformEditorFragment extends DialogFragment implements SeekBar.OnSeekBarChangeListener {
    public Bitmap bitmap;
    public BitmapCallback callback;
    public GlRenderView renderView;
    public PhotoEditorView stickerView;
    public View canvasView;
    public ViewGroup dialogParent;
    public RulerView rotationRuler;
    public View sizePanel;
    public View toolPanel;
    public SeekBar faceSeekBar;
    public View[] tools;
    public int mode;
    // The last touch point, the hint shown while touching, and the deform filter strokes go to.
    public float lastX, lastY;
    public android.view.View hintView;
    public CGEDeformFilterWrapper deformFilter;
    // Takes the waist brush's touches.
    public HolderRef pointerCallback;

    /**
     * bitmap and callback are set before show() so that onCreateView, which runs later when the
     * transaction executes, finds them in place.
     */
    public static DeformEditorFragment show(AppCompatActivity activity, Bitmap bitmap, BitmapCallback callback) {
        DeformEditorFragment fragment = new DeformEditorFragment();
        fragment.bitmap = bitmap;
        fragment.callback = callback;
        fragment.show(activity.getSupportFragmentManager(), "DeformEditorFragment");
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deform, container, false);
        dialogParent = (ViewGroup) view;
        canvasView = view.findViewById(R.id.deform_canvas);
        renderView = view.findViewById(R.id.deform_render);
        stickerView = view.findViewById(R.id.deform_stickers);
        hintView = view.findViewById(R.id.deform_hint);
        rotationRuler = view.findViewById(R.id.deform_ruler);
        sizePanel = view.findViewById(R.id.deform_size_panel);
        toolPanel = view.findViewById(R.id.deform_tool_panel);
        faceSeekBar = view.findViewById(R.id.deform_beautify);
        // The array order fixes the indices showToolPanel uses: chest, waist, hip, face. The
        // measure tool shares the toolbar listener but is not in the array, so showToolPanel never
        // changes its selection.
        tools = new View[]{view.findViewById(R.id.boob_tool), view.findViewById(R.id.waise_tool),
                view.findViewById(R.id.hip_tool), view.findViewById(R.id.face_tool)};
        ToolbarClickListener toolbar = new ToolbarClickListener(this);
        for (View tool : tools) {
            tool.setOnClickListener(toolbar);
        }
        view.findViewById(R.id.measure_tool).setOnClickListener(toolbar);
        view.findViewById(R.id.deform_close).setOnClickListener(new DismissClickListener(this));
        view.findViewById(R.id.deform_apply).setOnClickListener(new ApplyClickListener(this));
        // A touch listener rather than a click listener, so it receives every press, move and
        // release on the button.
        view.findViewById(R.id.deform_compare).setOnTouchListener(new EditorTouchListener(this, 0));
        faceSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
        // The ruler reports to this fragment's own onProgressChanged, while the beautify bar has a
        // separate SeekBarListener.
        rotationRuler.setOnSeekBarChangeListener(this);
        pointerCallback = new HolderRef(this, 0);
        // Touches on the sticker view reach onCanvasTouch first, and it consumes them only in
        // waist mode.
        stickerView.setOnTouchListener(this::onCanvasTouch);
        // Both views start from the same bitmap that was passed to show().
        renderView.setImageBitmap(bitmap);
        stickerView.setImageSource(bitmap);
        // Posted rather than run now, so both setup steps run later on the UI thread in posting
        // order, once the view is attached. A view not yet attached keeps posted runnables until
        // it is.
        canvasView.post(new ViewSetupRunnable(this, 0));
        canvasView.post(new ViewSetupRunnable(this, 1));
        return view;
    }

    // The tool of that index is shown as the chosen one: 0 chest, 1 waist, 2 hip, 3 face.
    public void showToolPanel(int index) {
        // Marks exactly one tool selected. An index outside 0 to 3 clears the selection on all of
        // them.
        for (int i = 0; i < tools.length; i++) {
            tools[i].setSelected(i == index);
        }
    }

    // The waist brush pushes the picture along the finger; other tools leave the touch to the
    // handles.
    public boolean onCanvasTouch(View view, MotionEvent event) {
        // Returning false lets the sticker view handle the event itself.
        if (mode != 3) {
            return false;
        }
        // Masked actions keep a second finger's down and up events distinct; these, like UP and
        // CANCEL, fall into the default branch and end the stroke.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                hintView.setVisibility(View.VISIBLE);
                pointerCallback.onPointerDown(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                pointerCallback.onPointerMove(event.getX(), event.getY());
                // Redrawing after each move shows the stroke while the finger is still down.
                renderView.requestRender();
                break;
            default:
                pointerCallback.onPointerUp();
                break;
        }
        // Consuming ACTION_DOWN is what makes Android deliver the following MOVE and UP events to
        // this listener.
        return true;
    }

    // The ruler's degrees are the strength at the handles: face bloats or wrinkles, hip and chest
    // push their edges.
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ruler moves made before the deform filter exists are dropped, not queued.
        if (deformFilter == null) {
            return;
        }
        // Uses degrees, not raw progress. With a range of -30 to 30 and the thumb at progress 40,
        // steps is 10. fromUser is not checked, so setCurrentDegrees also lands here.
        int steps = rotationRuler.getCurrentDegrees();
        EditorHolder holder = new EditorHolder(this);
        Runnable deform;
        // A fresh EditorHolder is made for each change. Bloat/wrinkle takes steps before the
        // filter size, and the forward deform takes it after. The chest case passes no steps and
        // gives MultiTaskRunner kind 5 only the holder.
        if (mode == 4) {
            deform = new BloatWrinkleRunnable(holder, steps, deformFilter.width, deformFilter.height);
        } else if (mode == 9) {
            deform = new ForwardDeformRunnable(holder, deformFilter.width, deformFilter.height, steps);
        } else if (mode == 7) {
            deform = new MultiTaskRunner(holder, 5);
        } else {
            // Waist (3) and any unlisted mode have no ruler effect; waist strokes come from
            // onCanvasTouch instead.
            return;
        }
        // Handed to the render view's queueEvent, wrapped in GlEventRunnable kind 0, instead of
        // running here on the UI thread.
        renderView.queueEvent(new GlEventRunnable(renderView, deform, 0));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
