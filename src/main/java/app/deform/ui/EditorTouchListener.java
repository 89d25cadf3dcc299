/*
 * Touch listener shared by several screens, where mode picks both the behaviour and the type that
 * target is cast to. Modes 0 to 2 hide a GL surface while a finger is down and show it again on
 * release, giving a press-to-compare view. Mode 3 does the same by swapping the displayed bitmap
 * between the source and the current one. Mode 4 tears down the displayed message on a touch
 * outside the window. Any other mode delays a popup dismissal on a press inside the popup and
 * cancels it on release.
 */
package app.deform.ui;

import android.view.MotionEvent;
import android.view.View;

import com.drasaza.imagegenerator.activity.EditImageActivity;
import com.drasaza.imagegenerator.activity.PhotoEditorActivity;
import com.drasaza.imagegenerator.activity.RemoveObjectsActivity;

import impressions.DismissCallback;

import inapp.DismissType;
import inapp.InAppListener;

import display.DisplayHolder;
import display.DisplayManager;

import logging.Logger;

import popup.PopupHolder;

public final class EditorTouchListener implements View.OnTouchListener {

    public final int    mode;
    public final Object target;

    public EditorTouchListener(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // A mode that does not match the target's real type fails with ClassCastException on the
        // first touch.
        switch (this.mode) {
            case 0: {
                final int action = event.getActionMasked();
                switch (action) {
                    // While a finger is down the GL surface is fully transparent; lifting the
                    // finger makes it opaque again.
                    case MotionEvent.ACTION_DOWN: {
                        ((DeformEditorFragment) this.target).stickerView.getGLSurfaceView().setAlpha(0.0f);
                        // Returning true on DOWN claims the gesture, so the following MOVE and UP
                        // events are delivered to this listener.
                        return true;
                    }
                    case MotionEvent.ACTION_UP: {
                        ((DeformEditorFragment) this.target).stickerView.getGLSurfaceView().setAlpha(1.0f);
                        return false;
                    }
                }
                // Other actions, such as MOVE, are consumed too, which keeps the gesture here
                // until UP.
                return true;
            }
            case 1: {
                final int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        ((EditImageActivity) this.target).photoEditorView.getGLSurfaceView().setAlpha(0.0f);
                        return true;
                    }
                    case MotionEvent.ACTION_UP: {
                        ((EditImageActivity) this.target).photoEditorView.getGLSurfaceView().setAlpha(1.0f);
                        return false;
                    }
                }
                return true;
            }
            case 2: {
                final int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        ((PhotoEditorActivity) this.target).photoEditorView.getGLSurfaceView().setAlpha(0.0f);
                        return true;
                    }
                    case MotionEvent.ACTION_UP: {
                        ((PhotoEditorActivity) this.target).photoEditorView.getGLSurfaceView().setAlpha(1.0f);
                        return false;
                    }
                }
                return true;
            }
            case 3: {
                final int action = event.getAction();
                switch (action) {
                    // Same press-to-compare idea without alpha: the static sourceBitmap is shown
                    // while pressed, and the activity's currentBitmap again on release.
                    case MotionEvent.ACTION_DOWN: {
                        ((RemoveObjectsActivity) this.target).photoEditorView.setImageSource(RemoveObjectsActivity.sourceBitmap);
                        return true;
                    }
                    case MotionEvent.ACTION_UP: {
                        ((RemoveObjectsActivity) this.target).photoEditorView.setImageSource(((RemoveObjectsActivity) this.target).currentBitmap);
                        return false;
                    }
                }
                return true;
            }
            case 4: {
                final int action = event.getAction();
                // Only a touch outside the window counts; every other action is left unhandled by
                // returning false.
                if (action == MotionEvent.ACTION_OUTSIDE) {
                    final DisplayHolder holder = (DisplayHolder) this.target;
                    final InAppListener listener = holder.manager.listener;
                    if (listener != null) {
                        // The listener is cast to DismissCallback, so whatever is registered there
                        // must implement it.
                        final DismissType dismissType = DismissType.UNKNOWN_DISMISS_TYPE;
                        ((DismissCallback) listener).messageDismissed(dismissType);
                    }
                    final DisplayManager manager = holder.manager;
                    Logger.log("Dismissing fiam");
                    manager.removeDisplayed(holder.message);
                    // Clearing displayedMessage and listener after the removal means a second
                    // outside touch skips the callback.
                    manager.displayedMessage = null;
                    manager.listener = null;
                    return true;
                }
                return false;
            }
            default: {
                final int action = event.getAction();
                final int eventX = (int) event.getX();
                final int eventY = (int) event.getY();
                // In any mode other than 0 to 4 the target must be a PopupHolder.
                final PopupHolder inst = (PopupHolder) this.target;
                if (action == MotionEvent.ACTION_DOWN) {
                    if (inst.popupWindow != null && inst.popupWindow.isShowing()) {
                        // Bounds are checked against the popup's own size: with a 300 px wide
                        // popup, x = 299 is inside and x = 300 is not.
                        if (eventX >= 0 && eventX < inst.popupWindow.getWidth() && eventY >= 0 && eventY < inst.popupWindow.getHeight()) {
                            // A press inside schedules the dismissal after 250 ms; returning false
                            // lets the touch reach other handlers.
                            inst.handler.postDelayed(inst.dismissRunnable, 250);
                            return false;
                        }
                    }
                }
                if (action == MotionEvent.ACTION_UP) {
                    // Release cancels any pending dismissal, so a press lifted within 250 ms never
                    // dismisses the popup.
                    inst.handler.removeCallbacks(inst.dismissRunnable);
                }
                return false;
            }
        }

    }
}
