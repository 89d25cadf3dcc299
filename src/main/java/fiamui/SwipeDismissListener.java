/*
 * Moves the view sideways with the finger. On release it either dismisses through
 * DialogListener.onCancelled or snaps back. Every branch returns false, so the touch is never
 * consumed and the view's own touch handling still runs.
 */
package fiamui;

import android.view.MotionEvent;
import android.view.View;

import dialogs.DialogListener;

/**
 * Dismisses the message when the view is swiped sideways by more than half its width.
 */
public class SwipeDismissListener implements View.OnTouchListener {
    public final View view;
    public final DialogListener callbacks;
    private float downX;

    public SwipeDismissListener(View view, DialogListener callbacks) {
        this.view = view;
        this.callbacks = callbacks;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves during the drag, which
                // would shift coordinates measured relative to the view.
                downX = event.getRawX();
                return false;
            case MotionEvent.ACTION_MOVE:
                view.setTranslationX(event.getRawX() - downX);
                return false;
            case MotionEvent.ACTION_UP:
                // For example, on a 400-pixel-wide view, a release 201 pixels from the down point
                // dismisses, while 200 pixels snaps back.
                if (Math.abs(event.getRawX() - downX) > view.getWidth() / 2f) {
                    callbacks.onCancelled();
                } else {
                    view.setTranslationX(0f);
                }
                return false;
            default:
                return false;
        }
    }
}
