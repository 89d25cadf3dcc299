/*
 * Runs on a worker and appends to the shared breadcrumb list while holding the lock of that list.
 */
package crashreport;

/**
 * Logs one breadcrumb to the core, with its time since the core's start.
 */
public final class BreadcrumbTask implements Runnable {
    public final CrashCore core;
    public final long elapsed;
    public final String message;
    public final int kind;

    public BreadcrumbTask(CrashCore core, long elapsed, String message, int kind) {
        this.core = core;
        this.elapsed = elapsed;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (core.breadcrumbs) {
            // The entry is elapsed followed by message, e.g. 1500 and "tap" give "1500 tap";
            // readers must lock the same list.
            core.breadcrumbs.add(elapsed + " " + message);
        }
    }
}
