/*
 * Shows a bitmap after CGE filters by setting the handler's result as the view background instead
 * of drawing GL output. setImageBitmap replaces the handler and renders once; every requestRender
 * reruns processFilters and installs a new background drawable. onMeasure shrinks the view to the
 * picture's fitted size.
 */
package render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import org.wysaid.nativePort.CGEImageHandler;

import glview.FilterSurfaceView;

/**
 * The body reshape editor's picture, rendered through its image handler's filter. There is no GL
 * thread: queued events run at once and a render shows the handler's result.
 */
public class GlRenderView extends FilterSurfaceView {
    public CGEImageHandler imageHandler;

    public GlRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CGEImageHandler getImageHandler() {
        return imageHandler;
    }

    public void setImageBitmap(Bitmap bitmap) {
        // A new handler for each bitmap, so filters set on the previous handler do not carry over.
        imageHandler = new CGEImageHandler();
        imageHandler.setBitmap(bitmap);
        requestRender();
    }

    // CGE draws the picture to fit the view, keeping its aspect; the view takes that area, so its
    // viewport and the handles over it are the picture's.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (imageHandler != null && imageHandler.source != null) {
            Bitmap picture = imageHandler.source;
            // The fit scale is the smaller axis ratio: a 2000x1000 picture in a 1000x1000 space
            // scales by 0.5 and measures 1000x500.
            float scale = Math.min(MeasureSpec.getSize(widthMeasureSpec) / (float) picture.getWidth(),
                    MeasureSpec.getSize(heightMeasureSpec) / (float) picture.getHeight());
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(picture.getWidth() * scale), MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(picture.getHeight() * scale), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void queueEvent(Runnable event) {
        // Runs the event on the calling thread right away, before queueEvent returns.
        event.run();
    }

    @Override
    public void requestRender() {
        // Before any bitmap is set this does nothing.
        if (imageHandler != null) {
            imageHandler.processFilters();
            setBackground(new BitmapDrawable(getResources(), imageHandler.getResultBitmap()));
        }
    }
}
