// Stand-in for Google Play Billing (not served).
package com.android.billingclient.api;

public interface PurchasesResponseListener {

    void onQueryPurchasesResponse(BillingResult billingResult, java.util.List<Purchase> purchases);
}
