/*
 * Callers wait on the Task from pendingReports, which stays pending until some code completes
 * reportsAvailable. Every call returns the same Task, which belongs to the one completion source.
 */
package crashreport;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Sends the crash reports left on disk; reportsAvailable completes once they are known.
 */
public class CrashController {
    public ReportSender reportSender;
    public CrashWorkers workers;
    public final TaskCompletionSource reportsAvailable = new TaskCompletionSource();

    public static Task pendingReports(CrashController controller) {
        return controller.reportsAvailable.getTask();
    }
}
