/*
 * Runs one of four editor-screen updates on the edit activity, chosen by the mode given at
 * construction. Mode 0 leaves filter editing: it hides the option panels, moves the bars,
 * re-anchors the editor container and puts the current bitmap into a new image source. Mode 1
 * sizes the photo view so the render viewport fits the container. Mode 2 slides six editor views
 * down, and any other mode sets those same six views back to full opacity. Every branch returns
 * right away and only touches views the activity already holds.
 */
package com.drasaza.imagegenerator.activity;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import com.drasaza.imagegenerator.util.view.PhotoEditorView;

import androidx.constraintlayout.widget.ConstraintSet;

import app.utils.ActivityUtils;
import filters.ImageSourceFactory;
import util.DensityUtils;

/**
 * Posting one instance per update keeps the work on whichever thread runs it. Mode 0 and mode 1
 * both end by hiding the loading state.
 */
public final class EditorLayoutTask implements Runnable {
    public final int mode;
    public final EditImageActivity activity;

    public EditorLayoutTask(EditImageActivity editImageActivity, int i) {
        this.mode = i;
        this.activity = editImageActivity;
    }

    @Override
    public final void run() {
        RelativeLayout.LayoutParams layoutParams;
        switch (this.mode) {
            case 0:
                EditImageActivity editImageActivity = this.activity;
                editImageActivity.filterController.setActive(false);
                editImageActivity.optionsPanel.setVisibility(View.GONE);
                editImageActivity.valuePanel.setVisibility(View.GONE);
                editImageActivity.actionPanel.setVisibility(View.GONE);
                editImageActivity.slideDown(editImageActivity.headerBar);
                editImageActivity.slideUp(editImageActivity.bottomBar);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(editImageActivity.rootLayout);
                // ConstraintSet sides here are TOP=3, LEFT=1, RIGHT=2 and BOTTOM=4. On phones the
                // container's top sits 50dp below the root's top; on tablets it sits flush with
                // it.
                if (!ActivityUtils.isTablet(editImageActivity.getApplicationContext())) {
                    constraintSet.connect(editImageActivity.editorContainer.getId(), 3, editImageActivity.rootLayout.getId(), 3, DensityUtils.dpToPx(editImageActivity.getApplicationContext(), 50));
                } else {
                    constraintSet.connect(editImageActivity.editorContainer.getId(), 3, editImageActivity.rootLayout.getId(), 3, 0);
                }
                constraintSet.connect(editImageActivity.editorContainer.getId(), 1, editImageActivity.rootLayout.getId(), 1, 0);
                // The container's bottom is pinned to the bottom bar's top, so the editor fills
                // the space between that offset and the bottom bar.
                constraintSet.connect(editImageActivity.editorContainer.getId(), 4, editImageActivity.bottomBar.getId(), 3, 0);
                constraintSet.connect(editImageActivity.editorContainer.getId(), 2, editImageActivity.rootLayout.getId(), 2, 0);
                constraintSet.applyTo(editImageActivity.rootLayout);
                PhotoEditorView photoEditorView = editImageActivity.photoEditorView;
                // The current bitmap is read and wrapped in a new image source before
                // filterController.reset() runs, so the image on screen is taken from the
                // controller's state before the reset.
                photoEditorView.setImageSource(((ImageSourceFactory) editImageActivity.filterController.sourceFactory).apply(photoEditorView.getCurrentBitmap()));
                editImageActivity.filterController.reset();
                editImageActivity.showLoading(false);
                editImageActivity.refreshMenu();
                return;
            case 1:
                EditImageActivity editImageActivity2 = this.activity;
                // Any exception while measuring or laying out is swallowed, so showLoading(false)
                // below still runs.
                try {
                    Display defaultDisplay = editImageActivity2.getWindowManager().getDefaultDisplay();
                    Point point = new Point();
                    defaultDisplay.getSize(point);
                    int screenWidth = point.x;
                    int height = editImageActivity2.editorContainer.getHeight();
                    int viewportWidth = editImageActivity2.photoEditorView.getGLSurfaceView().getRenderViewport().width;
                    float viewportHeight = editImageActivity2.photoEditorView.getGLSurfaceView().getRenderViewport().height;
                    // Fit to the width if the scaled image fits the container height, otherwise fit to the height
                    if (((int) ((screenWidth * viewportHeight) / viewportWidth)) <= height) {
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and rule 13 is
                        // CENTER_IN_PARENT. The view takes the full width with its height wrapped,
                        // centred in the container.
                        layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                        layoutParams.addRule(13);
                        editImageActivity2.photoEditorView.setLayoutParams(layoutParams);
                        editImageActivity2.photoEditorView.setVisibility(View.VISIBLE);
                    } else {
                        layoutParams = new RelativeLayout.LayoutParams((int) ((viewportWidth * height) / viewportHeight), -1);
                        layoutParams.addRule(13);
                        editImageActivity2.photoEditorView.setLayoutParams(layoutParams);
                        editImageActivity2.photoEditorView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
                editImageActivity2.showLoading(false);
                return;
            case 2:
                EditImageActivity editImageActivity3 = this.activity;
                editImageActivity3.slideDown(editImageActivity3.headerBar);
                editImageActivity3.slideDown(editImageActivity3.menuList);
                editImageActivity3.slideDown(editImageActivity3.toolsList);
                editImageActivity3.slideDown(editImageActivity3.subMenuPanel);
                editImageActivity3.slideDown(editImageActivity3.extraPanel);
                editImageActivity3.slideDown(editImageActivity3.footerPanel);
                return;
            default:
                // Restores full opacity on the same six views that mode 2 slides away.
                EditImageActivity editImageActivity4 = this.activity;
                editImageActivity4.headerBar.setAlpha(1.0f);
                editImageActivity4.menuList.setAlpha(1.0f);
                editImageActivity4.toolsList.setAlpha(1.0f);
                editImageActivity4.subMenuPanel.setAlpha(1.0f);
                editImageActivity4.extraPanel.setAlpha(1.0f);
                editImageActivity4.footerPanel.setAlpha(1.0f);
                return;
        }
    }
}
