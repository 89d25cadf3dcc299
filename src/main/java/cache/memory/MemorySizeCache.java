/*
 * Bounded cache of NativeAdListener values, each weighed by its own size, whose evicted values go
 * back to the listener's recycler.
 */
package cache.memory;

import app.task.ImageHost;
import app.task.NativeAdListener;

import keys.CacheKey;

import lru.BoundedCache;

public final class MemorySizeCache extends BoundedCache {

	public ImageHost listener;

	@Override
	public final int getItemSize(Object value) {
		NativeAdListener util = (NativeAdListener) value;
		return util == null ? 1 : util.getSize();
	}

	@Override
	public final void onItemEvicted(Object evictedKey, Object evictedValue) {
		CacheKey key = (CacheKey) evictedKey;
		NativeAdListener util = (NativeAdListener) evictedValue;
		ImageHost imageRequestHost = this.listener;
		// Recycling is skipped when no listener is set or the value is null.
		if (!(imageRequestHost == null || util == null)) {
			imageRequestHost.recycler.recycle(util, true);
		}
	}

	public MemorySizeCache(long maxSize) {
		super(maxSize);
	}
}
