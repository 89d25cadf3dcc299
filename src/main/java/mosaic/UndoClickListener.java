/*
 * Undo button handler that mirrors redo: the latest shape on the undo stack moves to the redo
 * stack and is removed from the drawn shapes before the view is invalidated; an empty undo stack
 * does nothing.
 */
package mosaic;

import android.view.View;

import com.drasaza.imagegenerator.features.featuresfoto.mosaic.MosaicView;

import shapes.MosaicShape;

public final class UndoClickListener implements View.OnClickListener
{
    public final MosaicDialogFragment dialog;
    
    public UndoClickListener(final MosaicDialogFragment dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(final View view) {
        final MosaicView mosaicView = this.dialog.mosaicView;
        if (!mosaicView.undoStack.empty()) {
            final MosaicShape mosaicShape = (MosaicShape) mosaicView.undoStack.pop();
            mosaicView.redoStack.push(mosaicShape);
            mosaicView.shapes.remove(mosaicShape);
            mosaicView.invalidate();
        }
        mosaicView.undoStack.empty();
    }
}
