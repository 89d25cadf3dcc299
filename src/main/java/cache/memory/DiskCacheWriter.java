package cache.memory;

import java.io.File;

import keys.CacheKey;

import writers.EntryWriter;

public interface DiskCacheWriter {
	/**
	 * Maps a key to its file; write stores an entry under that same key.
	 */
	File getCacheFile(CacheKey key);

	void write(CacheKey key, EntryWriter writer);
}
