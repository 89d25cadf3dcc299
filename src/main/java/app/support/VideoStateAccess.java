/*
 * Static accessors through which a stall watch reads and writes the playback fields of an lh: the
 * player and its handler, the last seen position, the buffering flag and its count, the stall and
 * buffering durations, the check interval, and the latest info code and progress position.
 */
package app.support;

import android.os.Handler;

import com.bytedance.sdk.openadsdk.core.mwh.yu.lh;

// The stall watch's view of a video player's state (MultiTaskRunner kind 3).
public final class VideoStateAccess {
    public static Object getPlayer(lh media) {
        return media.player;
    }

    public static Handler getHandler(lh media) {
        return media.handler;
    }

    public static long getLastPosition(lh media) {
        return media.lastPosition;
    }

    public static void setLastPosition(lh media, long position) {
        media.lastPosition = position;
    }

    public static boolean isBuffering(lh media) {
        return media.buffering;
    }

    /**
     * Every call with true adds one to bufferCount, even when buffering was already set, so true,
     * true, false leaves the count two higher; false only clears the flag.
     */
    public static void setBuffering(lh media, boolean buffering) {
        media.buffering = buffering;
        if (buffering) {
            media.bufferCount++;
        }
    }

    public static long getStallDuration(lh media) {
        return media.stallDuration;
    }

    public static void setStallDuration(lh media, long duration) {
        media.stallDuration = duration;
    }

    public static long getBufferingDuration(lh media) {
        return media.bufferingDuration;
    }

    public static void setBufferingDuration(lh media, long duration) {
        media.bufferingDuration = duration;
    }

    public static int getBufferCount(lh media) {
        return media.bufferCount;
    }

    public static long getCheckInterval(lh media) {
        return media.checkInterval;
    }

    public static void notifyInfo(lh media, int what) {
        media.lastInfo = what;
    }

    public static void notifyProgress(lh media, long position, long duration) {
        media.progress = position;
    }
}
