/*
 * Holds a reference to the crash core, and core is null until assigned.
 */
package crashreport;

public class BreadcrumbReceiver {
    public CrashCore core;
}
