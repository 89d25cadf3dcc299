/*
 * Billing callbacks for the subscription screen. The product-details reply is scanned for three
 * known product IDs. For each one, its details are stored on the activity and its price is shown
 * through a SubscriptionTextUpdater on the UI thread. When both the weekly and the yearly price
 * are known, the yearly plan's saving against weekly billing is computed and posted together with
 * a per-week price. The purchases reply sets the static b_2.z by whether any purchase came back
 * and shows a matching toast.
 */
package com.drasaza.imagegenerator.activity;

import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import android.support.v4.media.session.b_2;
import localization.Localizer;

import java.util.List;

public final class SubscriptionBillingListener implements ProductDetailsResponseListener, PurchasesResponseListener {
    public final SubscriptionActivity activity;

    public SubscriptionBillingListener(SubscriptionActivity subscriptionActivity) {
        this.activity = subscriptionActivity;
    }

    @Override // com.android.billingclient.api.ProductDetailsResponseListener
    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        String str = SubscriptionActivity.TAG;
        SubscriptionActivity subscriptionActivity = this.activity;
        subscriptionActivity.getClass();
        // Only a failed response code or a null result shows the error toast; an empty product
        // list returns silently.
        if (billingResult.getResponseCode() == 0 && queryProductDetailsResult != null) {
            if (!queryProductDetailsResult.getProductDetailsList().isEmpty()) {
                // The yearly price string, whose symbols give the currency of the per-week price.
                String yearlyFormattedPrice = "";
                for (ProductDetails productDetails : queryProductDetailsResult.getProductDetailsList()) {
                    String productId = productDetails.getProductId();
                    // Only the first pricing phase of the first subscription offer is used as the
                    // product's price.
                    ProductDetails.PricingPhase pricingPhase = ((ProductDetails.SubscriptionOfferDetails) productDetails.getSubscriptionOfferDetails().get(0)).getPricingPhases().getPricingPhaseList().get(0);
                    String formattedPrice = pricingPhase.getFormattedPrice();
                    long priceAmountMicros = pricingPhase.getPriceAmountMicros();
                    productId.getClass();
                    // Unknown product IDs are ignored. Each known case passes its own index to
                    // SubscriptionTextUpdater: 0 for weekly, 1 for monthly and 2 for yearly.
                    switch (productId) {
                        case "ft_monthly":
                            subscriptionActivity.monthlyProductDetails = productDetails;
                            subscriptionActivity.runOnUiThread(new SubscriptionTextUpdater(subscriptionActivity, formattedPrice, 1));
                            break;
                        case "ft_yearly_no_trail":
                            subscriptionActivity.yearlyProductDetails = productDetails;
                            yearlyFormattedPrice = formattedPrice;
                            subscriptionActivity.runOnUiThread(new SubscriptionTextUpdater(subscriptionActivity, formattedPrice, 2));
                            // Micros are divided by one million to get the amount in the store's
                            // reported currency; for example, 29990000 micros gives 29.99.
                            subscriptionActivity.yearlyPriceUsd = priceAmountMicros / 1000000.0d;
                            break;
                        case "ft_weekly":
                            subscriptionActivity.weeklyProductDetails = productDetails;
                            subscriptionActivity.runOnUiThread(new SubscriptionTextUpdater(subscriptionActivity, formattedPrice, 0));
                            subscriptionActivity.weeklyPriceUsd = priceAmountMicros / 1000000.0d;
                            break;
                        default:
                            break;
                    }
                }
                double d10 = subscriptionActivity.weeklyPriceUsd;
                // Both prices must be above zero. Because they are fields on the activity, values
                // stored by an earlier reply also count here.
                if (d10 > 0.0d) {
                    double d11 = subscriptionActivity.yearlyPriceUsd;
                    if (d11 > 0.0d) {
                        // savings of the yearly plan against 52 weekly payments, in percent
                        int round = 100 - ((int) Math.round((d11 * 100.0d) / (d10 * 52.0d)));
                        // Stripping digits, dots and commas from the yearly price string leaves
                        // its currency symbol, so a formatted $52.00 leaves $. The result is empty
                        // if the yearly product was not in this reply.
                        String replaceAll = yearlyFormattedPrice.replaceAll("[\\d.,]", "").trim();
                        // The last argument spreads the yearly price over 52 weeks; for example,
                        // 52.00 gives 1.00.
                        subscriptionActivity.runOnUiThread(new SubscriptionPriceRunnable(subscriptionActivity, round, replaceAll, d11 / 52.0d));
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        Toast.makeText(subscriptionActivity, Localizer.translate("error_in_retrieving_products_from_store"), 0).show();
    }

    @Override // com.android.billingclient.api.PurchasesResponseListener
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        String str = SubscriptionActivity.TAG;
        SubscriptionActivity subscriptionActivity = this.activity;
        subscriptionActivity.getClass();
        // A non-zero response code changes nothing and shows no toast; success with an empty list
        // counts as not subscribed.
        if (billingResult.getResponseCode() == 0) {
            int size = list.size();
            Log.d("testOffer", size + " size");
            if (size > 0) {
                b_2.z = true;
                Toast.makeText(subscriptionActivity, Localizer.translate("subscribed"), 0).show();
                return;
            }
            b_2.z = false;
            Toast.makeText(subscriptionActivity, Localizer.translate("failed_to_subscribe"), 0).show();
        }
    }
}
