/*
 * Triggers undo on the remove-objects brush view when at least one path has been drawn, and logs
 * each such undo.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

import photoeditor.BrushDrawingView;

import java.util.AbstractCollection;

public final class UndoObjectsClickListener implements View.OnClickListener {
    public final RemoveObjectsActivity activity;

    public UndoObjectsClickListener(final RemoveObjectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RemoveObjectsActivity activity = this.activity;
        AbstractCollection drawnPaths = activity.photoEditorView.getBrushDrawingView().drawnPaths;
        // A null path collection counts as zero paths, so nothing is logged or undone.
        if ((drawnPaths != null ? drawnPaths.size() : 0) > 0) {
            activity.analytics.logEvent("REMOVE_OBJECTS", "UNDO");
            // The view undone comes from brushController, not from the photoEditorView whose paths
            // were counted above.
            BrushDrawingView undoBrushController = activity.brushController.brushDrawingView;
            // Undo is skipped when the brush controller has no drawing view attached.
            if (undoBrushController != null) {
                undoBrushController.undo();
            }
        }
    }
}
