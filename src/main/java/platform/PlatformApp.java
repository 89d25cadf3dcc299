/*
 * Keeps one process-wide instance, built on the first initialize call and returned by getInstance
 * after; getInstance throws until then. The constructor registers SecurityComponent at once, and
 * ensureInitialized adds the ComponentHandle under ComponentKey. get looks components up by the
 * class key they were stored under and returns null for any other.
 */
package platform;

import android.content.Context;

import components.ComponentKey;
import plugins.ComponentHandle;
import security.SecurityComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * The app-wide component container: created once by initialize(Context), then asked for its
 * components by class.
 */
public final class PlatformApp {

    private static PlatformApp instance;

    public final Context context;
    private final Map<Class<?>, Object> components = new HashMap<>();
    private boolean initialized;

    private PlatformApp(Context context) {
        this.context = context;
        components.put(SecurityComponent.class, new SecurityComponent(this, context));
    }

    public static synchronized PlatformApp initialize(Context context) {
        if (instance == null) {
            // Keeps the application context, not the caller's, so a passed Activity is not
            // retained; later calls ignore their context.
            instance = new PlatformApp(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized PlatformApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("PlatformApp is not initialized");
        }
        return instance;
    }

    // Creates the eager components; later calls do nothing.
    public synchronized void ensureInitialized() {
        if (!initialized) {
            components.put(ComponentKey.class, new ComponentHandle(context));
            initialized = true;
        }
    }

    public synchronized Object get(Class<?> type) {
        return components.get(type);
    }
}
