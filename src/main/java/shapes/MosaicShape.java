/*
 * Stores a stroke's path and paint by reference, so changing either object afterwards changes the
 * recorded stroke.
 */
package shapes;

import android.graphics.Paint;
import android.graphics.Path;

// One brush stroke of the mosaic tool: its path and the paint it was drawn with.
public final class MosaicShape {
    public final Path path;
    public final Paint paint;

    public MosaicShape(Path path, Paint paint) {
        this.path = path;
        this.paint = paint;
    }
}
