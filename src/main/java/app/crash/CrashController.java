/*
 * Keeps the crash report files of one directory in an in-memory list and removes them through a
 * Sender. prepareCachedReports fills the list from disk. Sender.sendReports then empties the list
 * and hands each file's deletion to the executor it is given. Worker supplies a single-thread
 * executor, and reportsSent is a Tasks API completion source for whoever awaits the send.
 */
package app.crash;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Crash reports left on disk from earlier runs: they are collected, then sent on the background
 * worker; reportsSent completes once that is done.
 */
public final class CrashController {
    public final File reportsDir;
    public final List<File> cachedReports = new ArrayList<>();
    public final Sender reportSender = new Sender(this);
    public final Worker backgroundWorker = new Worker();
    public final TaskCompletionSource reportsSent = new TaskCompletionSource();

    public CrashController(File reportsDir) {
        this.reportsDir = reportsDir;
    }

    /**
     * listFiles returns null for a missing or unreadable directory, which leaves the list
     * unchanged; the list is not cleared first, so a second call adds the same files again.
     */
    public static void prepareCachedReports(CrashController controller) {
        File[] files = controller.reportsDir.listFiles();
        if (files != null) {
            for (File file : files) {
                controller.cachedReports.add(file);
            }
        }
    }

    public static final class Worker {
        /**
         * One thread, so tasks given to it run one at a time in the order they were submitted.
         */
        public final Executor executor = Executors.newSingleThreadExecutor();
    }

    /** Sends the cached reports; sending one here means removing it from the disk. */
    public static final class Sender {
        public final CrashController controller;

        public Sender(CrashController controller) {
            this.controller = controller;
        }

        public void sendReports(Object settings, Executor executor) {
            // Loops over a copy, so removing from cachedReports inside the loop does not break the
            // iteration.
            for (File report : new ArrayList<>(controller.cachedReports)) {
                // Only the delete runs on the executor; the list entry goes at once, so the list
                // can be empty while the files still exist.
                executor.execute(report::delete);
                controller.cachedReports.remove(report);
            }
        }
    }
}
