/*
 * Plain state, in which breadcrumbs is shared with BreadcrumbTask; that task appends while holding
 * the lock of the list.
 */
package crashreport;

import java.util.ArrayList;
import java.util.List;

/**
 * The crash reporter's core: its start time, its queue and the breadcrumbs logged so far.
 */
public class CrashCore {
    public long startTime;
    public CrashWorkers worker;
    public final List<String> breadcrumbs = new ArrayList<>();
}
