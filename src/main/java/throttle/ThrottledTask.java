/*
 * execute runs the action directly and never touches scheduled; setting and clearing that flag is
 * left to the caller.
 */
package throttle;

/**
 * Runs an action at most once per scheduling; `scheduled` is set while a run is pending.
 */
public final class ThrottledTask {
    public final Runnable action;
    public boolean scheduled;

    public ThrottledTask(Runnable action) {
        this.action = action;
    }

    public void execute() {
        action.run();
    }
}
