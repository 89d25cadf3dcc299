/*
 * A bitmap LruCache whose limit counts bytes instead of entries. The least recently used bitmaps
 * are evicted once their total byte count passes maxSize.
 */
package cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * An LRU cache of bitmaps bounded by their total byte size.
 */
public class MemoryCache extends LruCache<String, Bitmap> {
    public MemoryCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // For example, a 100 by 100 ARGB_8888 bitmap counts 40000 bytes toward maxSize.
        return value.getByteCount();
    }
}
