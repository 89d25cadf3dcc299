/*
 * A Runnable with two uses, chosen by constructor. The image form starts an OverScroller fling
 * from the image's current translation. Each run then shifts the image matrix by the scroller's
 * change since the previous frame and reposts itself until the scroller stops. The forwarder form
 * reuses the same fields to hold two ints and a Bundle, and its run hands them to the callback's
 * onActivityResized. The scroller field therefore holds a TaggedCallbackHolder in the image form
 * and a Bundle in the forwarder form.
 */
package zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;
import android.widget.OverScroller;

import browser.ActivityCallback;
import browser.CallbackForwarder;

import app.media.TaggedCallbackHolder;

import com.drasaza.imagegenerator.features.featuresfoto.picker.widget.TouchImageView;

public final class FlingAnimation implements Runnable {
    public final int kind;
    public Object scroller;
    public int lastX;

    public int lastY;

    public final Object owner;

    public FlingAnimation(TouchImageView touchImageView, int velocityX, int velocityY) {
        this.kind = 0;
        this.owner = touchImageView;
        touchImageView.setState(ZoomState.FLING);
        Context context = touchImageView.context;
        TaggedCallbackHolder taggedCallbackHolder = new TaggedCallbackHolder(12, false);
        taggedCallbackHolder.target = new OverScroller(context);
        this.scroller = taggedCallbackHolder;
        // The matrix is read into matrixValues first, so the fling starts from the image's real
        // translation.
        touchImageView.matrix.getValues(touchImageView.matrixValues);
        float[] values = touchImageView.matrixValues;
        int startX = (int) values[Matrix.MTRANS_X];
        int startY = (int) values[Matrix.MTRANS_Y];
        float imageWidth = touchImageView.getImageWidth();
        int viewWidth = touchImageView.viewWidth;
        // When the image is wider than the view, x may range from viewWidth minus image width up
        // to 0, which keeps the image covering the view. Otherwise both limits equal startX and no
        // horizontal fling happens. Example: a 1000-wide view and a 1500-wide image give x in
        // [-500, 0].
        int minX = imageWidth > viewWidth ? viewWidth - ((int) touchImageView.getImageWidth()) : startX;
        int maxX = imageWidth > viewWidth ? 0 : startX;
        float imageHeight = touchImageView.getImageHeight();
        int viewHeight = touchImageView.viewHeight;
        // The vertical limits follow the same rule using the heights.
        int minY = imageHeight > viewHeight ? viewHeight - ((int) touchImageView.getImageHeight()) : startY;
        int maxY = imageHeight > viewHeight ? 0 : startY;
        TaggedCallbackHolder taggedCallbackHolder2 = (TaggedCallbackHolder) this.scroller;
        ((OverScroller) taggedCallbackHolder2.target).fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        // lastX and lastY start at the fling origin, so the first frame's delta is measured from
        // there.
        this.lastX = startX;
        this.lastY = startY;
    }

    public FlingAnimation(CallbackForwarder forwarder, int i, int i2, Bundle bundle) {
        this.kind = 1;
        this.owner = forwarder;
        this.lastX = i;
        this.lastY = i2;
        this.scroller = bundle;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                ActivityCallback callback = ((CallbackForwarder) this.owner).callback;
                // The two stored ints and the bundle are forwarded unchanged.
                callback.onActivityResized(this.lastX, this.lastY, (Bundle) this.scroller);
                return;
            default:
                TouchImageView touchImageView = (TouchImageView) this.owner;
                touchImageView.getClass();
                TaggedCallbackHolder taggedCallbackHolder = (TaggedCallbackHolder) this.scroller;
                // A finished scroller clears the field. Gesture handlers read a null scroller as
                // no fling running, and the matrix stays where it last moved.
                if (((OverScroller) taggedCallbackHolder.target).isFinished()) {
                    this.scroller = null;
                    return;
                }
                OverScroller overScroller = (OverScroller) taggedCallbackHolder.target;
                overScroller.computeScrollOffset();
                if (overScroller.computeScrollOffset()) {
                    TaggedCallbackHolder taggedCallbackHolder2 = (TaggedCallbackHolder) this.scroller;
                    int currX = ((OverScroller) taggedCallbackHolder2.target).getCurrX();
                    TaggedCallbackHolder taggedCallbackHolder3 = (TaggedCallbackHolder) this.scroller;
                    int currY = ((OverScroller) taggedCallbackHolder3.target).getCurrY();
                    // The scroller reports absolute positions, so only the change since the last
                    // frame goes onto the matrix. Example: a last x of 100 and a current x of 85
                    // move the image by -15.
                    int dx = currX - this.lastX;
                    int dy = currY - this.lastY;
                    this.lastX = currX;
                    this.lastY = currY;
                    touchImageView.matrix.postTranslate(dx, dy);
                    touchImageView.fixTranslation();
                    touchImageView.setImageMatrix(touchImageView.matrix);
                    // Reposting for the next animation frame continues the fling one frame at a
                    // time. When computeScrollOffset reports no motion, the run ends without
                    // reposting.
                    touchImageView.postOnAnimation(this);
                    return;
                }
                return;
        }
    }
}
