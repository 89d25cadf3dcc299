/*
 * Holds one static StringBuilder that every caller shares, so text left by one use remains for the
 * next.
 */
package cache;

/**
 * Shared helpers of the memory cache.
 */
public final class CacheUtils {
    public static final StringBuilder keyBuilder = new StringBuilder();
}
