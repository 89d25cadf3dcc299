/*
 * An enabled flag plus a nullable Boolean lock, so the lock can be unset as well as true or false.
 */
package app.state;

/**
 * An enabled flag that a lock can force off (DispatchRunnable kind 5).
 */
public class ToggleState {
    public boolean enabled;
    public Boolean locked;
}
