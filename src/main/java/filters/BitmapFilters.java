/*
 * Defines the named colour filters and effects and applies them to bitmaps in software. matrixFor
 * turns a name into a 4x5 ColorMatrix, and applyMatrix runs that matrix over every pixel of a
 * copy. The thumbnail methods do this once per name, in array order. Unknown names, including
 * Original and the empty string, give the identity matrix.
 */
package filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;

import java.util.ArrayList;
import java.util.List;

/**
 * The editors' colour filters and effects, each a colour matrix found by its name.
 */
public final class BitmapFilters {
    /**
     * Order matters: the thumbnails are built in this order, and FilterAdapter labels each one
     * with the name at the same index.
     */
    public static final String[] FILTER_NAMES = {"Original", "Mono", "Sepia", "Warm", "Cool", "Vivid"};
    public static final String[] EFFECT_NAMES = {"Original", "Bright", "Dark", "Fade", "Invert"};

    /**
     * A null name throws NullPointerException at the switch.
     */
    public static ColorMatrix matrixFor(String name) {
        ColorMatrix matrix = new ColorMatrix();
        switch (name) {
            case "Mono":
                // Saturation 0 replaces each colour with a weighted grey.
                matrix.setSaturation(0);
                break;
            case "Sepia":
                matrix.setSaturation(0);
                ColorMatrix tint = new ColorMatrix();
                // After greying, red is kept, green is scaled by 0.9 and blue by 0.7; for example,
                // grey 200 becomes (200, 180, 140).
                tint.setScale(1.0F, 0.9F, 0.7F, 1.0F);
                matrix.postConcat(tint);
                break;
            case "Warm":
                matrix.setScale(1.1F, 1.0F, 0.85F, 1.0F);
                break;
            case "Cool":
                matrix.setScale(0.85F, 1.0F, 1.1F, 1.0F);
                break;
            case "Vivid":
                matrix.setSaturation(1.6F);
                break;
            case "Bright":
                // Adds 40 to each colour; for example, red 230 becomes 270, and channel then
                // clamps it to 255.
                matrix.set(offset(40));
                break;
            case "Dark":
                matrix.set(offset(-40));
                break;
            case "Fade":
                matrix.setSaturation(0.5F);
                // postConcat applies the brightening offset after the half desaturation, not
                // before it.
                matrix.postConcat(new ColorMatrix(offset(30)));
                break;
            case "Invert":
                // Each colour becomes 255 minus itself and alpha is kept; for example, red 55
                // becomes 200.
                matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
                break;
            default:
                break;
        }
        return matrix;
    }

    private static float[] offset(float value) {
        // The identity 4x5 matrix with value in the offset column of the three colour rows; the
        // alpha row is left unchanged.
        return new float[]{1, 0, 0, 0, value, 0, 1, 0, 0, value, 0, 0, 1, 0, value, 0, 0, 0, 1, 0};
    }

    // A filtered copy of the bitmap.
    public static Bitmap applyFilter(Bitmap bitmap, String name) {
        return applyMatrix(bitmap, matrixFor(name));
    }

    // A mutable ARGB copy of the bitmap, with the colour matrix then computed on each pixel.
    public static Bitmap applyMatrix(Bitmap bitmap, ColorMatrix matrix) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Drawing onto a new ARGB_8888 bitmap converts any source config into 8-bit ARGB before
        // the pixels are read.
        new Canvas(result).drawBitmap(bitmap, 0, 0, null);
        int[] pixels = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        float[] m = matrix.getArray();
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // The unsigned shift keeps alpha in 0..255, where a signed shift would go negative for
            // alpha above 127.
            float a = c >>> 24;
            float r = c >> 16 & 0xFF;
            float g = c >> 8 & 0xFF;
            float b = c & 0xFF;
            // Every output channel is computed from the original r, g, b and a, so no row sees
            // another row's result.
            pixels[i] = channel(m, 3, r, g, b, a) << 24 | channel(m, 0, r, g, b, a) << 16 | channel(m, 1, r, g, b, a) << 8 | channel(m, 2, r, g, b, a);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    // Row 0..3 of the matrix (red, green, blue, alpha) applied to one pixel, clamped to 0..255.
    private static int channel(float[] m, int row, float r, float g, float b, float a) {
        // Each row holds four weights and then an offset; for example, Warm's red row on red 200
        // gives 1.1 times 200, which is 220.
        int v = Math.round(m[row * 5] * r + m[row * 5 + 1] * g + m[row * 5 + 2] * b + m[row * 5 + 3] * a + m[row * 5 + 4]);
        return Math.max(0, Math.min(255, v));
    }

    public static List<Bitmap> createFilterThumbnails(Bitmap thumbnail) {
        return thumbnails(thumbnail, FILTER_NAMES);
    }

    public static List<Bitmap> createEffectThumbnails(Bitmap thumbnail) {
        return thumbnails(thumbnail, EFFECT_NAMES);
    }

    private static List<Bitmap> thumbnails(Bitmap thumbnail, String[] names) {
        List<Bitmap> list = new ArrayList<>();
        for (String name : names) {
            list.add(applyFilter(thumbnail, name));
        }
        return list;
    }

    // A mutable ARGB copy that the mosaic brush can paint on.
    public static Bitmap prepareSourceBitmap(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
