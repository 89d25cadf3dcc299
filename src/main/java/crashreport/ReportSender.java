/*
 * Sends reports on the executor it is given and returns a Task for the outcome.
 */
package crashreport;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public interface ReportSender {
    Task sendReports(Object settings, Executor executor);
}
