/*
 * Click listener that redoes one stroke only when the drawing view's redo stack is non-empty. A
 * null stack counts as zero, so nothing is logged or redone. The redo runs on the brush
 * controller's drawing view, and is skipped when that view is null.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

import photoeditor.BrushDrawingView;

import java.util.AbstractCollection;

public final class RemoveObjectsRedoListener implements View.OnClickListener {
    public final RemoveObjectsActivity activity;

    public RemoveObjectsRedoListener(RemoveObjectsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        RemoveObjectsActivity activity = this.activity;
        AbstractCollection lines = activity.photoEditorView.getBrushDrawingView().redoStack;
        if ((lines != null ? lines.size() : 0) > 0) {
            activity.analytics.trackEvent("REMOVE_OBJECTS", "REDO");
            BrushDrawingView brushDrawingView = activity.brushController.brushDrawingView;
            if (brushDrawingView != null) {
                brushDrawingView.redo();
            }
        }
    }
}
