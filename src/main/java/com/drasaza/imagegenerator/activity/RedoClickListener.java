/*
 * Redoes the last undone edit of the photo editor on click. Views that UndoClickListener moved to
 * redoViews go back into parentView and addedViews, and the editor's listener is told the new
 * count. A brush stroke is redone by the brush view itself instead.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;


import java.util.ArrayList;

import base.BaseActivity;
import photoeditor.BrushDrawingView;
import photoeditor.PhotoEditorListener;
import photoeditor.ViewType;
import editor.PhotoEditor;

public final class RedoClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    public RedoClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PhotoEditor photoEditor = this.activity.photoEditor;
        ArrayList arrayList = (ArrayList) photoEditor.redoViews;
        // An empty redoViews makes the click do nothing.
        if (arrayList.size() > 0) {
            View view2 = (View) app.tracking.TrackingHelpers.getFromEnd(1, arrayList);
            // A brush entry is not removed from redoViews here; the redo is left to
            // brushDrawingView, and nothing happens if that view is null.
            if (view2 instanceof BrushDrawingView) {
                BrushDrawingView brushView = photoEditor.brushDrawingView;
                if (brushView != null) {
                    brushView.redo();
                    return;
                }
                return;
            }
            // Drops the last entry of redoViews, then re-adds the view to the layout and to
            // addedViews so a later undo can take it again.
            arrayList.remove(arrayList.size() - 1);
            photoEditor.parentView.addView(view2);
            ArrayList arrayList2 = (ArrayList) photoEditor.addedViews;
            arrayList2.add(view2);
            Object tag = view2.getTag();
            // listener is cast to BaseActivity and then to PhotoEditorListener, so when set it
            // must be both. onViewAdded fires only with a ViewType tag, passing addedViews' size
            // after the add, e.g. 3 when two views were present.
            BaseActivity baseActivity = (BaseActivity) photoEditor.listener;
            if (baseActivity != null && tag != null && (tag instanceof ViewType)) {
                ((PhotoEditorListener) baseActivity).onViewAdded((ViewType) tag, arrayList2.size());
            }
        }
        arrayList.size();
    }
}
