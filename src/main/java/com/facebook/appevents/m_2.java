/*
 * One object implements three unrelated callbacks: it pads a view by the window insets, it
 * receives purchase updates, and it receives purchase-acknowledgement results. Whoever creates it
 * passes kind to say which role the instance is meant to fill.
 */
package com.facebook.appevents;

import android.util.Log;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Small app callbacks, by kind: 9 pads a view by the system bars, 10 takes purchase updates of
 * the client that only queries, 11 logs a purchase acknowledgement.
 */
public final class m_2 implements OnApplyWindowInsetsListener, PurchasesUpdatedListener,
        AcknowledgePurchaseResponseListener {

    public final int kind;

    public m_2(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The new padding replaces any padding set earlier, with no adding, e.g. insets of 0, 63,
        // 0 and 126 become exactly those four paddings.
        view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        // The insets are returned unconsumed, so the views below this one still receive them.
        return insets;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        Log.d("Billing", "purchases updated: " + billingResult.getResponseCode());
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Log.d("Billing", "acknowledged: " + billingResult.getResponseCode());
    }
}
