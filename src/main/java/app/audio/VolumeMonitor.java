/*
 * Holds a volume watcher's shared state: the audio manager it reads, a pending flag and the last
 * volume in atomic holders, the handler that changes go to, and the current volume.
 */
package app.audio;

import android.media.AudioManager;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

// Watches the music volume (MultiTaskRunner kind 8) and posts its changes to handler.
public class VolumeMonitor {
    public AudioManager audioManager;
    public Object settings = new Object();
    public final AtomicBoolean pending = new AtomicBoolean();
    /**
     * Starts at -1, outside the 0..1 range that VolumeUpdate writes, so no real volume equals the
     * initial value.
     */
    public final AtomicReference<Float> lastVolume = new AtomicReference<>(-1f);
    public Handler handler;
    public float volume;
}
