// Stand-in for the CGE native image library (not served): a mesh deform filter.
package org.wysaid.nativePort;

import java.util.ArrayList;
import java.util.List;

public class CGEDeformFilterWrapper {
    // Each stroke as {startX, startY, endX, endY, width, height, radius, intensity}.
    public final List<float[]> strokes = new ArrayList<>();

    public void forwardDeform(float startX, float startY, float endX, float endY, float width, float height, float radius, float intensity) {
        strokes.add(new float[]{startX, startY, endX, endY, width, height, radius, intensity});
    }
}
