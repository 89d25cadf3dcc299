package com.drasaza.imagegenerator.activity;

import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

import localization.Localizer;

/**
 * Click handler for the subscribe button; it maps the selected product id to its loaded
 * ProductDetails and launches the Play billing flow for it.
 */
public final class SubscribeClickListener implements View.OnClickListener {

    // This field stores a reference to the SubscriptionActivity instance. It's marked as 'final' because its value won't be changed after it's initialized.
    public final SubscriptionActivity subscriptionActivity;

    // The constructor. It receives a SubscriptionActivity and stores it in the subscriptionActivity field.
    public SubscribeClickListener(SubscriptionActivity subscriptionActivity) {
        this.subscriptionActivity = subscriptionActivity;
    }

    // This method is called when a view with this listener is clicked.
    @Override
    public void onClick(View view) {
        // Logging an interaction with the activity named "SUBSCRIPTION".
        subscriptionActivity.analytics.logEvent("SUBSCRIPTION", "SUBSCRIBE");
        // Stores a reference to the BillingClient used in the activity.
        BillingClient billingClient = subscriptionActivity.billingClient;
        // Gets the currently selected product id.
        String productId = subscriptionActivity.selectedProductId;
        // Depending on the selected product, logs the specific subscribe action and sets the ProductDetails accordingly.
        // With no plan chosen (null) no case matches and the hint below shows.
        switch (String.valueOf(productId)) {
            // Only these three ids are matched; any other id, including an unmatched one, leaves
            // selectedProductDetails at whatever it held before this click.
            case "ft_weekly":
                subscriptionActivity.analytics.logEvent("SUBSCRIPTION", "WEEKLY_SUBSCRIBE");
                subscriptionActivity.selectedProductDetails = subscriptionActivity.weeklyProductDetails;
                break;
            case "ft_monthly":
                subscriptionActivity.analytics.logEvent("SUBSCRIPTION", "MONTH_SUBSCRIBE");
                subscriptionActivity.selectedProductDetails = subscriptionActivity.monthlyProductDetails;
                break;
            case "ft_yearly_no_trail":
                subscriptionActivity.analytics.logEvent("SUBSCRIPTION", "YEARLY_SUBSCRIBE");
                subscriptionActivity.selectedProductDetails = subscriptionActivity.yearlyProductDetails;
                break;
        }
        // If a product has been selected
        if (subscriptionActivity.selectedProductDetails != null) {
            // Creates a list of ProductDetailsParams to pass to the launchBillingFlow method.
            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList();
            // Always uses the first subscription offer, so the details must carry at least one
            // offer or get(0) throws.
            productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(subscriptionActivity.selectedProductDetails).setOfferToken(((ProductDetails.SubscriptionOfferDetails)subscriptionActivity.selectedProductDetails.getSubscriptionOfferDetails().get(0)).getOfferToken()).build());
            // Creates the BillingFlowParams with the list of ProductDetailsParams.
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();
            // Launches the billing flow; its outcome reaches SubscriptionActivity.onPurchasesUpdated,
            // which then queries the purchases.
            billingClient.launchBillingFlow(subscriptionActivity, billingFlowParams);
        } else {
            // If no product is selected, shows a Toast message.
            Toast.makeText(subscriptionActivity, Localizer.translate("please_select_a_subscription_plan"), Toast.LENGTH_SHORT).show();
        }
    }
}
