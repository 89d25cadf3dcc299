/*
 * Keeps only the context it was created with; PlatformApp passes its application context.
 */
package plugins;

import android.content.Context;

/**
 * Handle of the component created when the container is initialised.
 */
public final class ComponentHandle {

    public final Context context;

    public ComponentHandle(Context context) {
        this.context = context;
    }
}
