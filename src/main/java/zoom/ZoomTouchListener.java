/*
 * Handles touch for two zoomable views, chosen by constructor. For a TouchImageView it feeds each
 * event to the view's scale and gesture detectors. While no zoom is running, it tracks one-finger
 * drags by moving the image matrix by the finger's change, then pushes the matrix to the view and
 * forwards the event to the view's own touch listener. For a ZoomLayout it updates the layout's
 * mode and offsets from the masked action and passes the event to the scale detector. It then
 * clamps the offsets and applies the scale and translation to the layout's first child. Both forms
 * always consume the event.
 */
package zoom;

import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.OverScroller;

import app.media.TaggedCallbackHolder;

import com.drasaza.imagegenerator.features.featuresfoto.picker.widget.TouchImageView;
import com.drasaza.imagegenerator.util.view.ZoomLayout;

public final class ZoomTouchListener implements View.OnTouchListener {
    public final int kind;
    public final View view;
    /**
     * In the image form this holds the previous touch point, and in the layout form the
     * ScaleGestureDetector.
     */
    public final Object lastPoint;

    public ZoomTouchListener(TouchImageView touchImageView) {
        this.kind = 0;
        this.view = touchImageView;
        this.lastPoint = new PointF();
    }

    public ZoomTouchListener(ZoomLayout zoomLayout, ScaleGestureDetector scaleGestureDetector) {
        this.kind = 1;
        this.view = zoomLayout;
        this.lastPoint = scaleGestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 1:
                // Masking with 255 drops the pointer index, so a second finger going down or up
                // arrives as ACTION_POINTER_DOWN (5) or ACTION_POINTER_UP (6).
                int action = motionEvent.getAction() & 255;
                ZoomLayout zoomLayout = (ZoomLayout) this.view;
                if (action != 0) {
                    if (action != 1) {
                        if (action != 2) {
                            if (action != 5) {
                                if (action == 6) {
                                    // When a second finger lifts, mode goes back to 2, the value
                                    // DOWN uses for dragging, so the remaining finger keeps
                                    // dragging.
                                    zoomLayout.mode = 2;
                                }
                            } else {
                                zoomLayout.mode = 3;
                            }
                        } else if (zoomLayout.mode == 2) {
                            // DOWN set startX back by the previous offset, so a new drag continues
                            // from where the last one ended. Example: with prevDx 40, a DOWN at x
                            // 200 gives startX 160, and moving to 230 gives dx 70.
                            zoomLayout.dx = motionEvent.getX() - zoomLayout.startX;
                            zoomLayout.dy = motionEvent.getY() - zoomLayout.startY;
                        }
                    } else {
                        Log.i("ZoomLayout", "UP");
                        // UP saves the offsets so that the next DOWN resumes from them.
                        zoomLayout.mode = 1;
                        zoomLayout.prevDx = zoomLayout.dx;
                        zoomLayout.prevDy = zoomLayout.dy;
                    }
                } else {
                    Log.i("ZoomLayout", "DOWN");
                    // A drag starts only when the layout is already zoomed above 1; otherwise the
                    // mode is left as it was.
                    if (zoomLayout.scale > 1.0f) {
                        zoomLayout.mode = 2;
                        zoomLayout.startX = motionEvent.getX() - zoomLayout.prevDx;
                        zoomLayout.startY = motionEvent.getY() - zoomLayout.prevDy;
                    }
                }
                ((ScaleGestureDetector) this.lastPoint).onTouchEvent(motionEvent);
                int mode = zoomLayout.mode;
                // Transforms apply while dragging at scale 1 or more, or while a second finger is
                // down. The parent is then told not to intercept, which keeps the gesture inside
                // this layout.
                if ((mode == 2 && zoomLayout.scale >= 1.0f) || mode == 3) {
                    zoomLayout.getParent().requestDisallowInterceptTouchEvent(true);
                    float width = zoomLayout.getChildAt(0).getWidth();
                    float width2 = zoomLayout.getChildAt(0).getWidth();
                    float scale = zoomLayout.scale;
                    // The allowed offset is half the extra width the scaled child gains, since (w
                    // - w/s)/2 * s equals w(s - 1)/2. Example: a width of 400 at scale 2 gives a
                    // maxDx of 200, so dx is clamped to [-200, 200].
                    float maxDx = ((width - (width2 / scale)) / 2.0f) * scale;
                    float height = zoomLayout.getChildAt(0).getHeight();
                    float height2 = zoomLayout.getChildAt(0).getHeight();
                    float currentScale = zoomLayout.scale;
                    float maxDy = ((height - (height2 / currentScale)) / 2.0f) * currentScale;
                    zoomLayout.dx = Math.min(Math.max(zoomLayout.dx, -maxDx), maxDx);
                    zoomLayout.dy = Math.min(Math.max(zoomLayout.dy, -maxDy), maxDy);
                    Log.i("ZoomLayout", "Width: " + zoomLayout.getChildAt(0).getWidth() + ", scale " + zoomLayout.scale + ", dx " + zoomLayout.dx + ", max " + maxDx);
                    zoomLayout.getChildAt(0).setScaleX(zoomLayout.scale);
                    zoomLayout.getChildAt(0).setScaleY(zoomLayout.scale);
                    zoomLayout.getChildAt(0).setTranslationX(zoomLayout.dx);
                    zoomLayout.getChildAt(0).setTranslationY(zoomLayout.dy);
                }
                return true;
            default:
                TouchImageView touchImageView = (TouchImageView) this.view;
                // Both detectors see each event first, so a pinch or double tap can change the
                // state before the drag logic below reads it.
                touchImageView.scaleDetector.onTouchEvent(motionEvent);
                touchImageView.gestureDetector.onTouchEvent(motionEvent);
                PointF touchPoint = new PointF(motionEvent.getX(), motionEvent.getY());
                ZoomState state = touchImageView.state;
                ZoomState noneState = ZoomState.NONE;
                // Drag handling runs only in NONE, DRAG or FLING. During ZOOM or ANIMATE_ZOOM the
                // matrix is left alone here, though it is still pushed to the view below.
                if (state == noneState || state == ZoomState.DRAG || state == ZoomState.FLING) {
                    // The action isn't masked, so a second finger going down or up also ends the
                    // gesture.
                    int fullAction = motionEvent.getAction();
                    PointF lastTouch = (PointF) this.lastPoint;
                    // Every action other than DOWN and MOVE ends the current gesture.
                    if (fullAction != 0 && fullAction != 2) {
                        touchImageView.setState(noneState);
                    } else if (fullAction != 0) {
                        ZoomState currentState = touchImageView.state;
                        ZoomState dragState = ZoomState.DRAG;
                        if (currentState == dragState) {
                            float deltaX = touchPoint.x - lastTouch.x;
                            float deltaY = touchPoint.y - lastTouch.y;
                            float imageWidth = touchImageView.getImageWidth();
                            int viewWidth = touchImageView.viewWidth;
                            // An image no wider than the view can't move sideways, so its
                            // horizontal delta is zeroed; heights are handled the same way.
                            if (imageWidth <= viewWidth) {
                                deltaX = 0.0f;
                            }
                            float imageHeight = touchImageView.getImageHeight();
                            int viewHeight = touchImageView.viewHeight;
                            if (imageHeight <= viewHeight) {
                                deltaY = 0.0f;
                            }
                            touchImageView.matrix.postTranslate(deltaX, deltaY);
                            touchImageView.fixTranslation();
                            // lastTouch advances on each move, so each delta is measured from the
                            // previous event rather than from the DOWN point.
                            lastTouch.set(touchPoint.x, touchPoint.y);
                        } else {
                            touchImageView.setState(noneState);
                        }
                    } else {
                        // DOWN records the start point and stops any running fling, found by a
                        // non-null scroller, before entering DRAG.
                        lastTouch.set(touchPoint);
                        FlingAnimation flingAnimation = touchImageView.fling;
                        if (flingAnimation != null) {
                            ZoomState flingEndState = ZoomState.NONE;
                            Object scroller = flingAnimation.scroller;
                            if (((TaggedCallbackHolder) scroller) != null) {
                                ((TouchImageView) flingAnimation.owner).setState(flingEndState);
                                ((OverScroller) ((TaggedCallbackHolder) flingAnimation.scroller).target).forceFinished(true);
                            }
                        }
                        touchImageView.setState(ZoomState.DRAG);
                    }
                }
                // The matrix is pushed on every event, including events that changed nothing.
                touchImageView.setImageMatrix(touchImageView.matrix);
                View.OnTouchListener onTouchListener = touchImageView.userTouchListener;
                // The view's own listener hears each event after the internal handling; its return
                // value is ignored, and the event is always consumed.
                if (onTouchListener != null) {
                    onTouchListener.onTouch(view, motionEvent);
                }
                return true;
        }
    }
}
