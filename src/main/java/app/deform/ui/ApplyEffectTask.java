/*
 * Runs the GL image handler's filters off the UI thread and takes back the result bitmap. Back on
 * the UI thread, it either hands the bitmap out and ends the editor, or feeds it back into the
 * handler. It reads renderView, callback and deformFilter from the fragment, so those must be set
 * before it executes.
 */
package app.deform.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import org.wysaid.nativePort.CGEImageHandler;

/**
 * Renders the picture through the deform filter. Mode 0 hands the result to the editor's callback
 * and closes the editor; any other mode keeps it as the picture the next tool starts from.
 */
public final class ApplyEffectTask extends AsyncTask<Void, Void, Bitmap> {
    public final DeformEditorFragment fragment;
    public final int mode;

    /**
     * Defaults to mode 1, the keep-editing path.
     */
    public ApplyEffectTask(DeformEditorFragment fragment) {
        this(fragment, 1);
    }

    public ApplyEffectTask(DeformEditorFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        CGEImageHandler handler = fragment.renderView.getImageHandler();
        handler.processFilters();
        return handler.getResultBitmap();
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (mode == 0) {
            fragment.callback.onBitmapReady(bitmap);
            fragment.dismiss();
            return;
        }
        // Putting the result back into the handler makes the rendered picture the base that the
        // next tool edits.
        fragment.renderView.getImageHandler().setBitmap(bitmap);
        if (fragment.deformFilter != null) {
            fragment.deformFilter.restore();
        }
    }
}
