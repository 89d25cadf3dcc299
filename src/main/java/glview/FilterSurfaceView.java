/*
 * A GL surface view that keeps the filter config string and reports the view's own size as the
 * picture's viewport.
 */
package glview;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The editor's GL surface; holds the filter config it renders with.
 */
public class FilterSurfaceView extends GLSurfaceView {
    public String filterConfig;

    public FilterSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFilterWithConfig(String config) {
        // Stores the string as given, so a null clears it.
        filterConfig = config;
    }

    // The area the picture is drawn in: the whole view.
    public geometry.PointData getRenderViewport() {
        // Returns a new object on every call; before layout, both sizes are 0.
        geometry.PointData viewport = new geometry.PointData();
        viewport.width = getWidth();
        viewport.height = getHeight();
        return viewport;
    }
}
