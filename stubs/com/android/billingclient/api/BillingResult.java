// Stand-in for Google Play Billing (not served): a response code.
package com.android.billingclient.api;

public final class BillingResult {

    private final int responseCode;

    private BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    static BillingResult ok() {
        return new BillingResult(0);
    }

    static BillingResult of(int code) {
        return new BillingResult(code);
    }

    public int getResponseCode() {
        return responseCode;
    }
}
