/*
 * A Runnable that carries one volume value and stores it in the VolumeMonitor held by a
 * MultiTaskRunner.
 */
package app.audio;

import app.task.MultiTaskRunner;

// Hands a new volume (0..1) to the monitor on its handler's thread.
public class VolumeUpdate implements Runnable {
    public final MultiTaskRunner runner;
    public final float volume;

    public VolumeUpdate(MultiTaskRunner runner, float volume) {
        this.runner = runner;
        this.volume = volume;
    }

    /**
     * runner.target is cast on every run, so it must hold a VolumeMonitor or this throws
     * ClassCastException.
     */
    @Override
    public void run() {
        ((VolumeMonitor) runner.target).volume = volume;
    }
}
