/*
 * A runnable that reports a failed load to its callback and then shuts down its executor.
 */
package com.unity3d.services.core.properties;

import callbacks.LoadCallback;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * R8-merged runnable; kind 9 is the emoji metadata load that a MetadataLoader starts.
 */
public final class a_2 implements Runnable {
    public final Object target;
    /**
     * callback must be a LoadCallback and executor a ThreadPoolExecutor, since run casts both.
     */
    public final Object callback;
    public final Object executor;
    public final int kind;

    public a_2(Object target, Object callback, Object executor, int kind) {
        this.target = target;
        this.callback = callback;
        this.executor = executor;
        this.kind = kind;
    }

    /**
     * Because shutdown sits in finally, it runs even when onFailed throws. Shutdown lets tasks
     * already queued finish but accepts no new ones.
     */
    @Override
    public void run() {
        // The app bundles no emoji font, so the load fails and its one-thread executor is released.
        try {
            ((LoadCallback) callback).onFailed(new RuntimeException("EmojiCompat font provider not available on this device."));
        } finally {
            ((ThreadPoolExecutor) executor).shutdown();
        }
    }
}
