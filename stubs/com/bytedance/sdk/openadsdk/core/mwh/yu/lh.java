// Stand-in for a Pangle (bytedance) video player internal: the state its stall watch reads.
package com.bytedance.sdk.openadsdk.core.mwh.yu;

import android.os.Handler;

public class lh {
    public Object player;
    public Handler handler;
    public long position;
    public long duration;
    public boolean playing;
    public boolean completed;
    public long lastPosition = Long.MIN_VALUE;
    public boolean buffering;
    public long stallDuration;
    public long bufferingDuration;
    public int bufferCount;
    public long checkInterval = 200L;
    public int lastInfo;
    public long progress;

    // The current position.
    public long rn() {
        return position;
    }

    // Whether it plays.
    public boolean le() {
        return playing;
    }

    // The duration.
    public long ko() {
        return duration;
    }

    // Whether it played to the end.
    public boolean vt() {
        return completed;
    }
}
