/*
 * Contract to find the cache File for a Key and to write an entry through a DiskCache.Writer.
 */
package cache.memory;

import java.io.File;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.load.engine.cache.DiskCache;

public interface DiskCacheWriter {
	File getCacheFile(Key key);

	void write(Key key, DiskCache.Writer writer);
}
