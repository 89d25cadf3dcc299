/*
 * Each time the SurfaceTexture reports a new frame, this listener sets the owner's frameAvailable
 * flag to true. It never clears the flag.
 */
package app.sensor;

import android.graphics.SurfaceTexture;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    public final ItemListAdapter owner;

    public FrameAvailableListener(ItemListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        this.owner.frameAvailable.set(true);
    }
}
