/*
 * Deferred value over a StatRequest: id 0 returns StatsUtils.l(request), and any other id returns
 * a text label with the request's string form.
 */
package app.stats;

import app.requests.StatRequest;

import com.pelririx.android.stats.StatsUtils;

import kotlin.jvm.functions.Function0;

public final class StatRequestSupplier implements Function0 {

    public final StatRequest request;
    public final int id;

    public StatRequestSupplier(StatRequest request, int id) {
        this.id = id;
        this.request = request;
    }

    @Override
    public Object invoke() {
        switch (id) {
            case 0:
                return StatsUtils.l(request);
            default:
                // String concatenation yields "stat request: null" when the request is null.
                return "stat request: " + request;
        }
    }
}
