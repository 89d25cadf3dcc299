package app.stats;

import com.pelririx.android.stats.PelririxStats;
import com.pelririx.android.stats.exceptions.AdUnitException;

import kotlin.jvm.functions.Function0;

/**
 * Deferred call: id 0 passes the stored exception to PelririxStats.h, and any other id passes it
 * to PelririxStats.f.
 */
public final class AdErrorLogAction implements Function0 {

    public final int id;
    public final AdUnitException exception;

    public AdErrorLogAction(AdUnitException exception, int id) {
        this.id = id;
        this.exception = exception;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                return PelririxStats.h(exception);
           default:
               return PelririxStats.f(exception);
        }
    }
}
