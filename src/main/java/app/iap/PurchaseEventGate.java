/*
 * Decides whether purchase-type events are held back, answering true only when the cached
 * receiver-service flag on ReceiverServiceBinder is true, and false on every guard or failure
 * path. After the first lookup completes, later calls read the cached Boolean instead of querying
 * the package manager again.
 */
package app.iap;

import com.facebook.internal.F_2;
import com.facebook.u_2;

import java.util.Set;

import l3.a_2;
import qb.j_2;

public final class PurchaseEventGate {
    public static final PurchaseEventGate instance = new PurchaseEventGate();
    public static final Set<String> purchaseEventNames = j_2.R("fb_mobile_purchase", "StartTrial", "Subscribe");

    public static final boolean isPurchaseEventSuppressed() {
        ReceiverServiceBinder binder = ReceiverServiceBinder.instance;
        if (a_2.b(PurchaseEventGate.class)) {
            return false;
        }
        try {
            // Either condition returns false before any package lookup is made.
            if (u_2.f(u_2.a()) || F_2.A()) {
                return false;
            }
            // Whether a receiver service is installed is looked up once and cached
            boolean serviceAvailable;
            if (!a_2.b(ReceiverServiceBinder.class)) {
                try {
                    if (ReceiverServiceBinder.serviceAvailable == null) {
                        // A failed resolution stores false rather than leaving null, so a negative
                        // answer is cached too; if this line throws, the field stays null and the
                        // next call tries again.
                        ReceiverServiceBinder.serviceAvailable = binder.findReceiverServiceIntent(u_2.a()) != null;
                    }
                    Boolean cached = ReceiverServiceBinder.serviceAvailable;
                    serviceAvailable = cached != null ? cached : false;
                } catch (Throwable throwable) {
                    a_2.a(ReceiverServiceBinder.class, throwable);
                    serviceAvailable = false;
                }
            } else {
                serviceAvailable = false;
            }
            return serviceAvailable;
        } catch (Throwable throwable) {
            a_2.a(PurchaseEventGate.class, throwable);
            return false;
        }
    }
}
