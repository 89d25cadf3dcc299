package app.deform.ui;

import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.drasaza.imagegenerator.util.view.PhotoEditorView;

import glview.FilterSurfaceView;

// The body reshape editor: the picture's GL view, its sticker handles and the beautify slider.
public class DeformEditorFragment extends DialogFragment {
    public FilterSurfaceView renderView;
    public PhotoEditorView stickerView;
    public SeekBar faceSeekBar;
    // The last touch point, the hint shown while touching, and the deform filter strokes go to.
    public float lastX, lastY;
    public android.view.View hintView;
    public org.wysaid.nativePort.CGEDeformFilterWrapper deformFilter;
}
