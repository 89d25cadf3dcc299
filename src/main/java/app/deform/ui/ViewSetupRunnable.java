/*
 * Two setup steps for the deform editor, chosen by mode. Mode 0 sizes the sticker view to exactly
 * the render viewport and centers it, so sticker coordinates line up with the rendered image. Any
 * other mode creates the deform filter over the canvas view's size, shrunk to fit the viewport,
 * and attaches it to the render view's image handler. Runnables that read editor.deformFilter skip
 * their work until this step has succeeded.
 */
package app.deform.ui;

import android.widget.RelativeLayout;

import org.wysaid.nativePort.CGEDeformFilterWrapper;
import org.wysaid.nativePort.CGEImageHandler;

public final class ViewSetupRunnable implements Runnable {

    public final int                  mode;
    public final DeformEditorFragment editor;

    public ViewSetupRunnable(final DeformEditorFragment editor, final int mode) {
        this.mode = mode;
        this.editor = editor;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                final RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(
                        this.editor.renderView.getRenderViewport().width, this.editor.renderView.getRenderViewport().height);
                imageViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                this.editor.stickerView.setLayoutParams(imageViewParams);
                break;
            }
            default: {
                float width = this.editor.canvasView.getWidth(), height = this.editor.canvasView.getHeight();
                //变换到屏幕坐标
                final float scale = Math.min(this.editor.renderView.getRenderViewport().width / width, this.editor.renderView.getRenderViewport().height / height);
                // Only shrinking is applied: a 2000x1000 canvas in a 1000x800 viewport gives scale
                // min(0.5, 0.8) = 0.5 and a 1000x500 mesh, while a smaller canvas keeps its size.
                if (scale < 1) {
                    width *= scale;
                    height *= scale;
                }
                // If create yields null, deformFilter stays null and the deform runnables return
                // early.
                this.editor.deformFilter = CGEDeformFilterWrapper.create((int) width, (int) height, 10.0f);
                if (this.editor.deformFilter != null) {
                    // Keeps up to 200 undo steps.
                    this.editor.deformFilter.setUndoSteps(200);
                    final CGEImageHandler handler = this.editor.renderView.getImageHandler();
                    // The filter is attached through its native address, then processFilters runs
                    // the handler's filter chain so the new filter takes effect.
                    handler.setFilterWithAddres(this.editor.deformFilter.getNativeAddress());
                    handler.processFilters();
                }
                break;
            }
        }
    }
}
