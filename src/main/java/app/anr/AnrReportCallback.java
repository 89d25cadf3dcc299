/*
 * Handles the reply to an upload of ANR reports. When the reply's c field is null and its d JSON
 * object has success set to true, it passes each report's fileName to o_2.Q. Mode 0 runs only
 * while CrashGuard does not flag AnrReportSender, and it reports any other Throwable to CrashGuard
 * under that class. Other modes do the same work without the guard. JSON errors are swallowed, and
 * nothing happens for that reply.
 */
package app.anr;

import com.facebook.G_2;
import com.facebook.appevents.o_2;
import com.facebook.y_2;

import guard.CrashGuard;

import instrument.AnrReport;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnrReportCallback implements y_2 {
    public final int mode;
    /**
     * The reports whose fileName values are passed on after a successful reply; the list is only
     * read, not changed.
     */
    public final List reports;

    public AnrReportCallback(List list, int i) {
        this.mode = i;
        this.reports = list;
    }

    @Override
    public final void a(G_2 response) {
        switch (this.mode) {
            case 0:
                List list = this.reports;
                if (!CrashGuard.isCrashing(AnrReportSender.class)) {
                    try {
                        if (response.c == null) {
                            JSONObject json = response.d;
                            // getBoolean throws JSONException when success is missing or not a
                            // boolean. The empty catch then skips every report for that reply.
                            if (json != null && json.getBoolean("success")) {
                                Iterator iterator = list.iterator();
                                while (iterator.hasNext()) {
                                    o_2.Q(((AnrReport) iterator.next()).fileName);
                                }
                            }
                        }
                    } catch (JSONException ignored) {
                    } catch (Throwable error) {
                        CrashGuard.handleThrowable(AnrReportSender.class, error);
                    }
                }
                return;
            default:
                List sentReports = this.reports;
                try {
                    if (response.c == null) {
                        JSONObject json = response.d;
                        if (json != null && json.getBoolean("success")) {
                            Iterator iterator = sentReports.iterator();
                            while (iterator.hasNext()) {
                                o_2.Q(((AnrReport) iterator.next()).fileName);
                            }
                        }
                    }
                } catch (JSONException ignored) {
                }
                return;
        }
    }
}
