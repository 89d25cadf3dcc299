/*
 * Deferred call over a stored Event: id 0 returns StatsUtils.a(event), and any other id returns
 * StatsUtils.k(event), evaluated only when invoke runs.
 */
package app.stats;

import com.pelririx.android.stats.StatsUtils;
import com.pelririx.android.stats.events.Event;

import kotlin.jvm.functions.Function0;

public final class EventSupplier implements Function0 {

    public final Event event;
    public final int id;

    public EventSupplier(Event event, int id) {
        this.id = id;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                return StatsUtils.a(event);
            default:
               return StatsUtils.k(event);
        }
    }
}
