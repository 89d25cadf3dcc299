// Stand-in for the CGE native image library (not served): renders a picture through the installed
// deform filter, moving pixels along its strokes and bloats.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGEImageHandler {
    public Bitmap source;
    public Bitmap result;
    public CGEDeformFilterWrapper filter;

    public void setBitmap(Bitmap bitmap) {
        source = bitmap;
        // The result stays this same bitmap object until processFilters runs, while CGE's
        // getResultBitmap reads back a new bitmap.
        result = bitmap;
    }

    public void setFilterWithAddres(long address) {
        filter = CGEDeformFilterWrapper.ADDRESSES.get(address);
    }

    public Bitmap getResultBitmap() {
        return result;
    }

    // Each output pixel is read from where the deforms moved it from. As in CGE, each deform's
    // points are in its own canvas (its width and height) laid over the whole picture.
    public void processFilters() {
        if (source == null || filter == null || (filter.strokes.isEmpty() && filter.bloats.isEmpty())) {
            result = source;
            return;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        source.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The point as a fraction of the picture's width and height.
                float u = x / (float) w;
                float v = y / (float) h;
                for (float[] s : filter.strokes) {
                    float weight = falloff(u * s[4] - s[2], v * s[5] - s[3], s[6]);
                    u -= (s[2] - s[0]) / s[4] * weight;
                    v -= (s[3] - s[1]) / s[5] * weight;
                }
                for (float[] b : filter.bloats) {
                    float weight = falloff(u * b[2] - b[0], v * b[3] - b[1], b[4]) * b[5] * 10;
                    u = b[0] / b[2] + (u - b[0] / b[2]) * (1 - weight);
                    v = b[1] / b[3] + (v - b[1] / b[3]) * (1 - weight);
                }
                int ix = Math.min(w - 1, Math.max(0, Math.round(u * w)));
                int iy = Math.min(h - 1, Math.max(0, Math.round(v * h)));
                out[y * w + x] = in[iy * w + ix];
            }
        }
        result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
    }

    // 1 at the centre, falling to 0 at the radius.
    private static float falloff(float dx, float dy, float radius) {
        float d = (float) Math.sqrt(dx * dx + dy * dy) / Math.max(1f, radius);
        return d >= 1 ? 0 : (1 - d) * (1 - d);
    }
}
