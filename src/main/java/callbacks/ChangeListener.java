/*
 * One no-argument callback, called when something the listener watches changes.
 */
package callbacks;

public interface ChangeListener {
    void onChanged();
}
