// Stand-in for Google Play Billing (not served): no store is reached, so every query answers
// unpaid. Only a test may put a purchase into `purchases` (or complete one: completePurchase).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public static final List<Purchase> purchases = new ArrayList<>();
    // The store's subscription prices in micros, by the billing period a product id names.
    private static final String[] PERIODS = {"week", "month", "year"};
    private static final long[] PRICES = {2990000L, 7990000L, 39990000L};
    // Connected clients: a purchase made outside the app is reported to each.
    private static final List<BillingClient> connected = new ArrayList<>();

    private final Context app;
    private final PurchasesUpdatedListener listener;
    private boolean ready;
    private boolean flowOpen;

    private BillingClient(Context app, PurchasesUpdatedListener listener) {
        this.app = app;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        post(() -> {
            ready = true;
            // Another Application instance is another process: the old one's connections are gone.
            if (!connected.isEmpty() && connected.get(0).app != app) {
                connected.clear();
            }
            connected.add(this);
            stateListener.onBillingSetupFinished(BillingResult.ok());
        });
    }

    public void endConnection() {
        ready = false;
        connected.remove(this);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return BillingResult.of(-1);
        }
        flowOpen = true;
        // The user leaves the flow unpaid unless a test completes a purchase first.
        post(() -> {
            if (flowOpen) {
                flowOpen = false;
                listener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.USER_CANCELED), null);
            }
        });
        return BillingResult.ok();
    }

    // Test hook: a purchase goes through in the store. It ends the open billing flows; with none
    // open it is reported to every connected client, as a purchase made outside the app is.
    public static void completePurchase(Purchase purchase) {
        purchases.add(purchase);
        List<BillingClient> told = new ArrayList<>();
        for (BillingClient client : connected) {
            if (client.flowOpen) {
                told.add(client);
            }
        }
        if (told.isEmpty()) {
            told.addAll(connected);
        }
        for (BillingClient client : told) {
            client.flowOpen = false;
            if (client.listener != null) {
                post(() -> client.listener.onPurchasesUpdated(BillingResult.ok(), new ArrayList<>(Collections.singletonList(purchase))));
            }
        }
    }

    // Lists the asked-for products whose id names a billing period, with that period's price.
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        post(() -> {
            List<ProductDetails> found = new ArrayList<>();
            for (QueryProductDetailsParams.Product product : params.productList) {
                for (int i = 0; ready && i < PERIODS.length; i++) {
                    if (product.productId.contains(PERIODS[i])) {
                        found.add(new ProductDetails(product.productId, PRICES[i]));
                        break;
                    }
                }
            }
            responseListener.onProductDetailsResponse(ready ? BillingResult.ok() : BillingResult.of(-1), new QueryProductDetailsResult(found));
        });
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        post(() -> {
            List<Purchase> found = new ArrayList<>();
            for (Purchase purchase : purchases) {
                if (params.productType.equals(purchase.getProductType())) {
                    found.add(purchase);
                }
            }
            responseListener.onQueryPurchasesResponse(ready ? BillingResult.ok() : BillingResult.of(-1), found);
        });
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        post(() -> {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    purchase.acknowledged = true;
                    responseListener.onAcknowledgePurchaseResponse(BillingResult.ok());
                    return;
                }
            }
            responseListener.onAcknowledgePurchaseResponse(BillingResult.of(8));
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Only two codes are named here, while Play Billing's BillingResponseCode has more; this stub
     * passes -1 and 8 as bare numbers, which the library names SERVICE_DISCONNECTED and
     * ITEM_NOT_OWNED.
     */
    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    /**
     * Play Billing also defines INAPP; this stub has only SUBS, and Purchase defaults to it.
     */
    public interface ProductType {
        String SUBS = "subs";
    }

    public static final class Builder {
        private final Context app;
        private PurchasesUpdatedListener listener;

        private Builder(Context app) {
            this.app = app;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        /**
         * Builds without checks, unlike Play Billing, whose build() throws
         * IllegalArgumentException when no listener was set or pending purchases were not enabled;
         * enablePendingPurchases here ignores its params.
         */
        public BillingClient build() {
            return new BillingClient(app, listener);
        }
    }
}
