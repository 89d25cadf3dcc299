/*
 * Undoes the last edit of the photo editor on click, the reverse of RedoClickListener. The last
 * added view leaves parentView and addedViews and goes onto redoViews, and the editor's listener
 * is told the remaining count. A brush stroke is undone by the brush view itself instead.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;


import java.util.ArrayList;

import base.BaseActivity;
import photoeditor.BrushDrawingView;
import photoeditor.PhotoEditorListener;
import photoeditor.ViewType;
import editor.PhotoEditor;
import app.tracking.TrackingHelpers;

public final class UndoClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    public UndoClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PhotoEditor photoEditor = this.activity.photoEditor;
        ArrayList arrayList = (ArrayList) photoEditor.addedViews;
        // An empty addedViews makes the click do nothing.
        if (arrayList.size() > 0) {
            View view2 = (View) TrackingHelpers.getFromEnd(1, arrayList);
            // A brush entry stays in addedViews; the undo is left to brushDrawingView and skipped
            // if that view is null.
            if (view2 instanceof BrushDrawingView) {
                BrushDrawingView brushView = photoEditor.brushDrawingView;
                if (brushView != null) {
                    brushView.undo();
                    return;
                }
                return;
            }
            // Drops the last entry of addedViews before the view leaves the layout, then pushes it
            // onto redoViews so RedoClickListener can restore it.
            arrayList.remove(arrayList.size() - 1);
            photoEditor.parentView.removeView(view2);
            ((ArrayList) photoEditor.redoViews).add(view2);
            // listener must be both a BaseActivity and a PhotoEditorListener when set, since it is
            // cast to each.
            BaseActivity baseActivity = (BaseActivity) photoEditor.listener;
            if (baseActivity != null) {
                ((PhotoEditorListener) baseActivity).onRemoveViewListener(arrayList.size());
                Object tag = view2.getTag();
                if (tag != null && (tag instanceof ViewType)) {
                    ((PhotoEditorListener) ((BaseActivity) photoEditor.listener)).onViewRemoved((ViewType) tag, arrayList.size());
                }
            }
        }
        arrayList.size();
    }
}
