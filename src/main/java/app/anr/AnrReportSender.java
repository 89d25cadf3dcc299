/*
 * Gathers ANR report files, keeps the valid ones, sorts them and uploads a batch under the
 * anr_reports key, with an AnrReportCallback to handle the reply. The whole run sits behind
 * CrashGuard: it returns at once if the class is flagged, and it sends any Throwable to
 * CrashGuard.handleThrowable instead of letting it escape. It also returns early when F_2.A() is
 * true.
 */
package app.anr;

import adapters.ItemListAdapter;

import collect.CollectionUtils;
import collect.IntIterator;

import com.facebook.appevents.k_2;
import com.facebook.appevents.o_2;
import com.facebook.internal.F_2;

import ad.task.SortComparator;

import guard.CrashGuard;

import instrument.AnrReport;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import localization.Localizer;

import org.json.JSONArray;

import ranges.IntRangeIterator;

public abstract class AnrReportSender {
    public static final AtomicBoolean sending = new AtomicBoolean(false);

    public static final void sendPendingAnrReports() {
        List sortedWith;
        if (CrashGuard.isCrashing(AnrReportSender.class)) {
            return;
        }
        try {
            if (F_2.A()) {
                return;
            }

            File[] listFiles;
            File anrReportDirectory = o_2.V();
            // A null directory, and a null from listFiles (which File returns when the path is not
            // a readable directory), both become an empty array. The rest of the method then runs
            // with zero reports.
            if (anrReportDirectory == null) {
                listFiles = new File[0];
            } else {
                listFiles = anrReportDirectory.listFiles(new ItemListAdapter(6));
                if (listFiles == null) {
                    listFiles = new File[0];
                }
            }

            ArrayList<AnrReport> loadedReports = new ArrayList(listFiles.length);
            int length = listFiles.length;
            int i = 0;
            while (i < length) {
                // Every matching file is loaded into a report before validity is checked, so
                // loadedReports has one entry per file.
                loadedReports.add(k_2.g0(listFiles[i]));
                i++;
            }
            ArrayList sendableReports = new ArrayList();
            for (AnrReport report : loadedReports) {
                // Only reports that pass isValid are sorted and can be sent.
                if (report.isValid()) {
                    sendableReports.add(report);
                }
            }
            sortedWith = CollectionUtils.sorted(new SortComparator(22), sendableReports);

            // at most five reports are sent per batch
            JSONArray pendingAnrObject = new JSONArray();
            Iterator iterator = Localizer.range(0, Math.min(sortedWith.size(), 5)).iterator();
            // The loop reads the hasNext field of IntRangeIterator directly and takes values with
            // nextInt, so the iterator from Localizer.range must be that type.
            while (((IntRangeIterator) iterator).hasNext) {
                int index = ((IntIterator) iterator).nextInt();
                pendingAnrObject.put(sortedWith.get(index));
            }
            // The callback gets mode 0, so its handling of the reply runs under the same
            // CrashGuard check as this method.
            AnrReportCallback anrReportCallback = new AnrReportCallback(sortedWith, 0);
            o_2.c0("anr_reports", pendingAnrObject, anrReportCallback);
        } catch (Throwable error) {
            CrashGuard.handleThrowable(AnrReportSender.class, error);
        }
    }
}
