// Stand-in for the CGE native image library (not served): a mesh deform filter.
package org.wysaid.nativePort;

import java.util.ArrayList;
import java.util.List;

public class CGEDeformFilterWrapper {
    // Each stroke as {startX, startY, endX, endY, width, height, radius, intensity}.
    public final List<float[]> strokes = new ArrayList<>();
    // Each bloat as {x, y, width, height, radius, intensity}; a wrinkle has a negative intensity.
    public final List<float[]> bloats = new ArrayList<>();
    // The size the deform mesh was made for; each deform brings its own canvas size.
    public int width;
    public int height;
    public int undoSteps;
    // Filters by native address, for CGEImageHandler.setFilterWithAddres.
    public static final java.util.Map<Long, CGEDeformFilterWrapper> ADDRESSES = new java.util.HashMap<>();

    /**
     * The stride is ignored here, while CGE builds its deform mesh with it.
     */
    public static CGEDeformFilterWrapper create(int width, int height, float stride) {
        CGEDeformFilterWrapper wrapper = new CGEDeformFilterWrapper();
        wrapper.width = width;
        wrapper.height = height;
        return wrapper;
    }

    public long getNativeAddress() {
        // This is an identity hash that is put in ADDRESSES, not the native pointer that CGE
        // returns.
        long address = System.identityHashCode(this);
        ADDRESSES.put(address, this);
        return address;
    }

    public void setUndoSteps(int steps) {
        undoSteps = steps;
    }

    // Back to the undeformed picture.
    public void restore() {
        strokes.clear();
        bloats.clear();
    }

    public void bloatDeform(float x, float y, float width, float height, float radius, float intensity) {
        bloats.add(new float[]{x, y, width, height, radius, intensity});
    }

    public void wrinkleDeform(float x, float y, float width, float height, float radius, float intensity) {
        bloats.add(new float[]{x, y, width, height, radius, -intensity});
    }

    public void forwardDeform(float startX, float startY, float endX, float endY, float width, float height, float radius, float intensity) {
        strokes.add(new float[]{startX, startY, endX, endY, width, height, radius, intensity});
    }
}
