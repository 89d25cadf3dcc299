/*
 * Plan choice and purchase run through one BillingClient built in onCreate, with this activity as
 * both its connection listener and its purchase listener. Once connected, onBillingSetupFinished
 * asks the store for the three subscription ids, and SubscriptionBillingListener receives the
 * details. selectedProductId, which this class never assigns, drives the check marks in
 * updatePlanViews. A finished billing flow comes back to onPurchasesUpdated, which acknowledges
 * new purchases, queries the current subscriptions and closes with RESULT_OK when something was
 * paid. The three ids have to be the same strings in the query and in updatePlanViews.
 */
package com.drasaza.imagegenerator.activity;

import android.os.Bundle;
import android.support.v4.media.session.b_2;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.drasaza.imagegenerator.R;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdManager;
import app.ads.Analytics;
import base.BaseActivity;
import localization.Localizer;

/**
 * The subscription (Pro) screen: weekly, monthly and yearly plans with their store prices,
 * subscribe, policy and refund links, close (through an interstitial).
 */
public class SubscriptionActivity extends BaseActivity implements BillingClientStateListener, PurchasesUpdatedListener {
    public static final String TAG = "SubscriptionActivity";

    public Analytics analytics;
    public BillingClient billingClient;
    // The chosen plan: its store id and its details once the store listed them.
    public String selectedProductId;
    public ProductDetails selectedProductDetails;
    public ProductDetails weeklyProductDetails;
    public ProductDetails monthlyProductDetails;
    public ProductDetails yearlyProductDetails;
    public double weeklyPriceUsd;
    public double yearlyPriceUsd;
    public boolean isUpdatingPlan;
    public View weeklyPlanLayout;
    public View monthlyPlanLayout;
    public View yearlyPlanLayout;
    public TextView weeklyTitleText;
    public TextView weeklySubtitleText;
    public TextView weeklyPriceText;
    public TextView monthlyTitleText;
    public TextView monthlySubtitleText;
    public TextView monthlyPriceText;
    public TextView yearlyTitleText;
    public TextView yearlySubtitleText;
    public TextView yearlyPriceText;
    public TextView savePercentText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b_2.g(getWindow());
        setContentView(R.layout.activity_subscription);
        analytics = Analytics.getInstance(this);
        // The screen view is logged once per creation, so a recreated activity logs it again.
        analytics.logScreen("SUBSCRIPTION");
        weeklyPlanLayout = findViewById(R.id.subscription_weekly);
        monthlyPlanLayout = findViewById(R.id.subscription_monthly);
        yearlyPlanLayout = findViewById(R.id.subscription_yearly);
        weeklyTitleText = findViewById(R.id.subscription_weekly_title);
        weeklySubtitleText = findViewById(R.id.subscription_weekly_subtitle);
        weeklyPriceText = findViewById(R.id.subscription_weekly_price);
        monthlyTitleText = findViewById(R.id.subscription_monthly_title);
        monthlySubtitleText = findViewById(R.id.subscription_monthly_subtitle);
        monthlyPriceText = findViewById(R.id.subscription_monthly_price);
        yearlyTitleText = findViewById(R.id.subscription_yearly_title);
        yearlySubtitleText = findViewById(R.id.subscription_yearly_subtitle);
        yearlyPriceText = findViewById(R.id.subscription_yearly_price);
        savePercentText = findViewById(R.id.subscription_save_percent);
        weeklyTitleText.setText(Localizer.translate("weekly"));
        monthlyTitleText.setText(Localizer.translate("monthly"));
        yearlyTitleText.setText(Localizer.translate("yearly"));
        ((TextView) findViewById(R.id.subscription_subscribe)).setText(Localizer.translate("subscribe"));
        ((TextView) findViewById(R.id.subscription_policy)).setText(Localizer.translate("privacy_policy"));
        ((TextView) findViewById(R.id.subscription_refund)).setText(Localizer.translate("cancel_and_refund"));

        weeklyPlanLayout.setOnClickListener(new SubscriptionWeeklyClickListener(this));
        monthlyPlanLayout.setOnClickListener(new SubscriptionMonthlyClickListener(this));
        yearlyPlanLayout.setOnClickListener(new SubscriptionYearlyClickListener(this));
        findViewById(R.id.subscription_subscribe).setOnClickListener(new SubscribeClickListener(this));
        findViewById(R.id.subscription_policy).setOnClickListener(new SubscriptionPolicyClickListener(this));
        findViewById(R.id.subscription_refund).setOnClickListener(new SubscriptionRefundClickListener(this));
        findViewById(R.id.subscription_close).setOnClickListener(new SubscriptionCloseClickListener(this));

        // setListener(this) routes every purchase result to onPurchasesUpdated, and
        // startConnection(this) later calls onBillingSetupFinished or
        // onBillingServiceDisconnected.
        billingClient = BillingClient.newBuilder(this).setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
        billingClient.startConnection(this);
    }

    // Once connected, the store lists the three plans (SubscriptionBillingListener shows them).
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // On any setup failure no product details are requested, so this path never fills the
        // price views.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        // The ids are queried as SUBS products; "ft_yearly_no_trail" and the others must match the
        // strings in updatePlanViews character for character.
        for (String productId : new String[]{"ft_weekly", "ft_monthly", "ft_yearly_no_trail"}) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
                    .setProductType(BillingClient.ProductType.SUBS).build());
        }
        // One request covers all three products, and the same listener class also handles the
        // purchase query in onPurchasesUpdated.
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                new SubscriptionBillingListener(this));
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    // The billing flow's outcome: a completed purchase is acknowledged and the screen closes with
    // RESULT_OK; either way the subscriptions are queried for the VIP state.
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // paid becomes true if any purchase in the list is in the purchased state. For example, a
        // list holding one pending purchase leaves it false, so the query still runs but the
        // screen stays open.
        boolean paid = false;
        // A cancelled flow or a null list skips the loop but still reaches the subscription query
        // below.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // State 1 is PURCHASED; pending purchases are not acknowledged.
                if (purchase.getPurchaseState() == 1) {
                    paid = true;
                    // Only purchases not yet acknowledged are sent; an already acknowledged one
                    // still counts as paid.
                    if (!purchase.isAcknowledged()) {
                        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken()).build(), new com.facebook.appevents.m_2(11));
                    }
                }
            }
        }
        // Runs on every outcome, success or not, so the subscription state is read back from the
        // store each time.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                new SubscriptionBillingListener(this));
        // The screen closes only when something was paid; a cancelled or failed flow leaves the
        // user on the plans.
        if (paid) {
            setResult(RESULT_OK);
            finish();
        }
    }

    // The chosen plan's check mark shows.
    public void updatePlanViews() {
        // equals is called on the literal, so a null selectedProductId hides all three marks.
        findViewById(R.id.subscription_weekly_check).setVisibility("ft_weekly".equals(selectedProductId) ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.subscription_monthly_check).setVisibility("ft_monthly".equals(selectedProductId) ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.subscription_yearly_check).setVisibility("ft_yearly_no_trail".equals(selectedProductId) ? View.VISIBLE : View.INVISIBLE);
    }

    // Leaving goes through an interstitial; MultiCallbackAdapter mode 6 then closes with result 0.
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never closes the screen directly; only the
        // adapter's callback does.
        AdManager.showInterstitial(this, new MultiCallbackAdapter(this, 6), "subscription");
    }
}
