/*
 * Deferred value built from a NameNotFoundException and chosen by id. Ids 0 and 1 pass the
 * exception to StatsUtils.h and StatsUtils.n; id 2 and every other id return the exception's
 * message, falling back to a fixed appId or accountId text when the message is null.
 */
package app.stats;

import android.content.pm.PackageManager;

import com.pelririx.android.stats.StatsUtils;

import kotlin.jvm.functions.Function0;

public final class NameNotFoundSupplier implements Function0 {
    public final int id;
    public final PackageManager.NameNotFoundException exception;

    public NameNotFoundSupplier(PackageManager.NameNotFoundException exception, int id) {
        this.id = id;
        this.exception = exception;
    }

    @Override
    public Object invoke() {
        switch(id) {
            case 0:
                return StatsUtils.h(exception);
            case 1:
                return StatsUtils.n(exception);
            case 2:
                String sr = exception.getMessage();
                return sr != null ? sr : "appId get: NameNotFoundException";
            // Every id other than 0, 1 and 2, negative ones included, lands here.
            default:
                sr = exception.getMessage();
                return sr != null ? sr : "accountId get: NameNotFoundException";
        }
    }
}
