/*
 * Turns gestures detected on a TouchImageView into zoom, fling and click behaviour, asking the
 * view's optional double-tap listener first. A double tap zooms to the maximum scale when the view
 * is exactly at its minimum and to the minimum otherwise, but only while the state is NONE. A
 * fling stops any fling still running, then creates and posts a new one. A confirmed single tap
 * goes to the double-tap listener if one is set and otherwise to performClick; a long press
 * becomes performLongClick.
 */
package zoom;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.OverScroller;

import app.media.TaggedCallbackHolder;

import com.drasaza.imagegenerator.features.featuresfoto.picker.widget.TouchImageView;

public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final TouchImageView view;

    public ZoomGestureListener(TouchImageView touchImageView) {
        super();
        this.view = touchImageView;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        TouchImageView touchImageView = this.view;
        GestureDetector.OnDoubleTapListener onDoubleTapListener = touchImageView.doubleTapListener;
        // The user listener hears every double tap, but its answer is returned only when the zoom
        // is skipped.
        boolean listenerHandled = onDoubleTapListener != null ? onDoubleTapListener.onDoubleTap(motionEvent) : false;
        if (touchImageView.state != ZoomState.NONE) {
            return listenerHandled;
        }
        // This is exact float equality: a scale even slightly above minScale counts as zoomed in,
        // so the tap goes back to minScale.
        boolean atMinScale = touchImageView.currentScale == touchImageView.minScale;
        ZoomAnimation zoomAnimation = new ZoomAnimation(touchImageView, atMinScale ? touchImageView.maxScale : touchImageView.minScale, motionEvent.getX(), motionEvent.getY(), false);
        touchImageView.postOnAnimation(zoomAnimation);
        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        TouchImageView touchImageView = this.view;
        GestureDetector.OnDoubleTapListener onDoubleTapListener = touchImageView.doubleTapListener;
        return onDoubleTapListener != null ? onDoubleTapListener.onDoubleTapEvent(motionEvent) : false;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        TouchImageView touchImageView = this.view;
        FlingAnimation flingAnimation = touchImageView.fling;
        // A non-null scroller marks a running fling. It is forced to finish and the view reset to
        // NONE, so the old runnable stops on its next run rather than moving the matrix alongside
        // the new one.
        if (flingAnimation != null) {
            ZoomState zoomState = ZoomState.NONE;
            Object scroller = flingAnimation.scroller;
            if (((TaggedCallbackHolder) scroller) != null) {
                TouchImageView flingView = (TouchImageView) flingAnimation.owner;
                flingView.setState(zoomState);
                ((OverScroller) ((TaggedCallbackHolder) flingAnimation.scroller).target).forceFinished(true);
            }
        }
        // The velocities are truncated to ints for the OverScroller, and the new fling is stored
        // on the view so later gestures can cancel it.
        touchImageView.fling = new FlingAnimation(touchImageView, (int) velocityX, (int) velocityY);
        touchImageView.postOnAnimation(touchImageView.fling);
        return super.onFling(motionEvent, motionEvent2, velocityX, velocityY);
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        this.view.performLongClick();
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        TouchImageView touchImageView = this.view;
        GestureDetector.OnDoubleTapListener onDoubleTapListener = touchImageView.doubleTapListener;
        // Without a user listener, a confirmed single tap counts as a click on the view.
        return onDoubleTapListener != null ? onDoubleTapListener.onSingleTapConfirmed(motionEvent) : touchImageView.performClick();
    }
}
