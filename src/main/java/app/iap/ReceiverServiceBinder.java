/*
 * Locates a "ReceiverService" exported by one of two fixed app packages and, when one is found,
 * binds to it and hands it one event bundle. findReceiverServiceIntent tries the first package,
 * then the second, and returns the first intent that both resolves and passes the k_2.a check on
 * its package. sendBundleToService reuses that lookup, binds, waits on the c_2 instance for a
 * binder, sends the bundle and unbinds. The static serviceAvailable field is the cache that
 * PurchaseEventGate fills and reads.
 */
package app.iap;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.facebook.internal.k_2;
import com.facebook.u_2;

import app.iap.b_2;
import app.iap.c_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

import l3.a_2;

public final class ReceiverServiceBinder {
    public static final ReceiverServiceBinder instance = new ReceiverServiceBinder();
    /**
     * Null means not looked up yet; PurchaseEventGate treats null as false.
     */
    public static Boolean serviceAvailable;

    public final Intent findReceiverServiceIntent(Context context) {
        if (a_2.b(this)) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }
            Intent intent = new Intent("ReceiverService");
            intent.setPackage("com.facebook.katana");
            ResolveInfo katanaService = packageManager.resolveService(intent, 0);
            // Resolution and the k_2.a check must both pass; otherwise the second package is tried
            // under the same two conditions, and null is returned if it also fails.
            if (katanaService != null && k_2.a(context, intent.getPackage())) {
                return intent;
            }
            Intent wakizashiIntent = new Intent("ReceiverService");
            wakizashiIntent.setPackage("com.facebook.wakizashi");
            ResolveInfo wakizashiService = packageManager.resolveService(wakizashiIntent, 0);
            if (wakizashiService == null || !k_2.a(context, wakizashiIntent.getPackage())) {
                return null;
            }
            return wakizashiIntent;
        } catch (Throwable throwable) {
            a_2.a(this, throwable);
            return null;
        }
    }

    /**
     * Returns 0 when a_2.b holds for this object or an unexpected throwable is caught; the other
     * codes are set below.
     */
    public final int sendBundleToService(int eventType, String str, List list) {
        if (a_2.b(this)) {
            return 0;
        }
        try {
            Context context = u_2.a();
            Intent serviceIntent = findReceiverServiceIntent(context);
            // 1: bundle handed over, 2: bound but no binder arrived, 3: no service or the call failed
            int result = 2;
            // When no service intent is found, the initial 2 is returned unchanged.
            if (serviceIntent != null) {
                c_2 binderWaiter = new c_2();
                // Flag 1 is Context.BIND_AUTO_CREATE, so binding also starts the service if it is
                // not running.
                if (context.bindService(serviceIntent, binderWaiter, 1)) {
                    try {
                        // The boolean from await is ignored; if the wait ends with field b still
                        // null, the method returns 2.
                        binderWaiter.a.await(5L, TimeUnit.SECONDS);
                        IBinder binder = binderWaiter.b;
                        if (binder != null) {
                            o3.c_2 receiverService = o3.b_2.g(binder);
                            Bundle bundle = b_2.a(eventType, str, list);
                            if (bundle != null) {
                                ((o3.a_2) receiverService).g(bundle);
                                bundle.toString();
                            }
                            // Set to 1 even when b_2.a yields a null bundle and nothing is sent.
                            result = 1;
                        }
                        return result;
                    } catch (InterruptedException | RemoteException e) {
                        u_2 sdk = u_2.a;
                    } finally {
                        // Runs on every path once bindService has returned true, including the
                        // early return above, so each successful bind is released.
                        context.unbindService(binderWaiter);
                    }
                }
                // Reached when bindService refuses, or when the wait or the remote call throws
                // InterruptedException or RemoteException.
                result = 3;
            }
            return result;
        } catch (Throwable throwable) {
            a_2.a(this, throwable);
            return 0;
        }
    }
}
