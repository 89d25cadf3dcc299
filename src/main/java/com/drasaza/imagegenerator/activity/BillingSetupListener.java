/*
 * Connection callback for a billing client: once setup succeeds, it asks that same client for the
 * user's subscription purchases and hands the reply to an ActionDispatcher built around this
 * listener. The client passed in must be the one whose startConnection received this listener,
 * because the query goes to it.
 */
package com.drasaza.imagegenerator.activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;

import app.dispatch.ActionDispatcher;

public final class BillingSetupListener implements BillingClientStateListener {
    public final BillingClient billingClient;
    public final SplashActivity splashActivity;

    public BillingSetupListener(SplashActivity splashActivity, BillingClient billingClient) {
        this.splashActivity = splashActivity;
        this.billingClient = billingClient;
    }

    @Override // com.android.billingclient.api.BillingClientStateListener
    public final void onBillingServiceDisconnected() {
    }

    @Override // com.android.billingclient.api.BillingClientStateListener
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is BillingResponseCode.OK; after any other result nothing is queried and
        // no retry is made here.
        if (billingResult.getResponseCode() == 0) {
            this.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), new ActionDispatcher(this, 10));
        }
    }
}
