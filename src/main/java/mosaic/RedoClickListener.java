/*
 * Redo button handler for the dialog's MosaicView: when the redo stack holds a shape, it pops it,
 * pushes it back onto both the drawn shapes and the undo stack, and invalidates the view to
 * redraw; an empty redo stack does nothing.
 */
package mosaic;

import android.view.View;

import com.drasaza.imagegenerator.features.featuresfoto.mosaic.MosaicView;

import shapes.MosaicShape;

public final class RedoClickListener implements View.OnClickListener
{
    public final MosaicDialogFragment dialog;
    
    public RedoClickListener(final MosaicDialogFragment dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(final View view) {
        final MosaicView mosaicView = this.dialog.mosaicView;
        if (!mosaicView.redoStack.empty()) {
            final MosaicShape mosaicShape = (MosaicShape) mosaicView.redoStack.pop();
            mosaicView.shapes.push(mosaicShape);
            mosaicView.undoStack.push(mosaicShape);
            mosaicView.invalidate();
        }
        mosaicView.redoStack.empty();
    }
}
