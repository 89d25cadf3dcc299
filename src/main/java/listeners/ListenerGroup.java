/*
 * A named group of listeners, plus one registry set shared by the whole process. Each accessor
 * first asks CrashShield whether the class or instance is disabled and returns null if it is. Any
 * throwable inside an accessor goes to CrashShield and also yields null, so callers must expect
 * null.
 */
package listeners;

import app.safety.CrashShield;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerGroup {
    /**
     * A CopyOnWriteArraySet lets readers iterate while other threads add or remove groups, without
     * locking.
     */
    public static final CopyOnWriteArraySet registry = new CopyOnWriteArraySet<>();
    public final String name;

    public final String id;

    public final List listeners;

    public ListenerGroup(String name, String id, List listeners) {
        this.name = name;
        this.id = id;
        this.listeners = listeners;
    }

    public static final CopyOnWriteArraySet getRegistry() {
        if (CrashShield.isDisabled(ListenerGroup.class)) {
            return null;
        }
        try {
            return registry;
        } catch (Throwable th) {
            CrashShield.handleThrowable(ListenerGroup.class, th);
            return null;
        }
    }

    public final ArrayList copyListeners() {
        if (CrashShield.isDisabled(this)) {
            return null;
        }
        try {
            // The ArrayList is a fresh copy, so callers may change it without touching the group's
            // list. A null listeners field makes this throw, and the catch below turns that into
            // null.
            return new ArrayList(this.listeners);
        } catch (Throwable th) {
            CrashShield.handleThrowable(this, th);
            return null;
        }
    }

    public final String getName() {
        if (CrashShield.isDisabled(this)) {
            return null;
        }
        try {
            return this.name;
        } catch (Throwable th) {
            CrashShield.handleThrowable(this, th);
            return null;
        }
    }
}
