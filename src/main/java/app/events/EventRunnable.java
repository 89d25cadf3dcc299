/*
 * Hands one event, made of a name, a payload and a mode fixed at construction, to one of two
 * outgoing routes when run() is called on whatever thread executes it. Mode 0 passes the name and
 * payload straight to c_2.a.c. Every other mode first turns the payload into a list with
 * com.bumptech.glide.d_2.p, then passes that list with the name and the constant 2 to d_2.a.b.
 */
package app.events;

import W2.c_2;

import com.facebook.appevents.e_2;

import d3.d_2;

import java.util.List;

public final class EventRunnable implements Runnable {

    public final int mode;
    public final e_2 payload;
    public final String eventName;

    public EventRunnable(String eventName, e_2 payload, int mode) {
        this.mode = mode;
        this.eventName = eventName;
        this.payload = payload;
    }

    // Every call is skipped when l3.a_2 reports its class, and any failure is handed back to l3.a_2.
    @Override
    public final void run() {
        d_2 sender = d_2.a;
        e_2 event = payload;
        String eventName = this.eventName;
        // Only 0 is matched exactly; 1, -1 or any other value takes the list route.
        switch (this.mode) {
            case 0:
                if (l3.a_2.b(c_2.class)) {
                    return;
                }
                try {
                    c_2.a.c(eventName, event);
                    return;
                } catch (Throwable throwable) {
                    l3.a_2.a(c_2.class, throwable);
                    return;
                }
            default:
                if (l3.a_2.b(d3.a_2.class)) {
                    return;
                }
                try {
                    // The list conversion sits inside the d3.a_2 guard, so a throw from it is
                    // reported against d3.a_2.
                    List events = com.bumptech.glide.d_2.p(event);
                    if (l3.a_2.b(d_2.class)) {
                        return;
                    }
                    // A throw from the send is caught here and reported against d_2, so it never
                    // reaches the outer handler.
                    try {
                        sender.b(2, eventName, events);
                        return;
                    } catch (Throwable throwable) {
                        l3.a_2.a(d_2.class, throwable);
                        return;
                    }
                } catch (Throwable throwable) {
                    l3.a_2.a(d3.a_2.class, throwable);
                    return;
                }
        }
    }
}
