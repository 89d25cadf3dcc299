/*
 * Wraps one target, typed only as Object, for deform runnables to reach back to.
 */
package app.delegate;

/**
 * The editor (a DeformEditorFragment) a deform runnable works on.
 */
public class EditorHolder {
    public final Object target;

    public EditorHolder(Object target) {
        this.target = target;
    }
}
