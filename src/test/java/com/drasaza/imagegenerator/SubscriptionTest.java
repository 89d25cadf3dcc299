/*
 * Drives the paywall and the app's purchase handling against a BillingClient that holds a static
 * purchase list and completes a purchase only when a test calls completePurchase. unpaid resets
 * that list and b_2.z before each test. openPaywall waits for the translations, then builds the
 * paywall from the intent b_2.m returns. The tests click plans, subscribe, policy, refund and
 * close, and check toasts, started intents, b_2.z and the result code. The last two tests check
 * that purchases completed at start or later are acknowledged.
 */
package com.drasaza.imagegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.media.session.b_2;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.drasaza.imagegenerator.activity.SplashActivity;
import com.drasaza.imagegenerator.activity.SubscriptionActivity;

import org.json.JSONException;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import localization.Localizer;

import app.ads.AdManager;

/**
 * The paywall (plans, prices, subscribe) and the purchase state: Play Billing's stand-in answers
 * unpaid; only these tests complete purchases.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    static {
        LocalSettings.pointAtLocalServer();
    }

    // Runs the block above before Robolectric creates the first Application, which reads the URLs.
    @BeforeClass
    public static void server() {
    }

    @Before
    public void unpaid() {
        BillingClient.purchases.clear();
        b_2.z = false;
    }

    private static Purchase purchase(String token) throws JSONException {
        // Builds a purchase of ft_yearly_no_trail from its JSON, with the second argument as the
        // signature. The token varies, so two purchases in one test stay distinct.
        return new Purchase("{\"productId\":\"ft_yearly_no_trail\",\"purchaseState\":1,\"purchaseToken\":\"" + token + "\"}", "");
    }

    // The paywall as home's PRO button opens it (b_2.m), once the store listed the plans.
    private static SubscriptionActivity openPaywall() throws InterruptedException {
        // Waits up to 1200 × 50 ms, about 60 s, for the translations, draining the main looper
        // each round so the download can finish.
        for (int i = 0; i < 1200 && Localizer.translations == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // activity_result set to true makes the paywall report back through a result code, which
        // the tests read as RESULT_OK or RESULT_CANCELED.
        Intent intent = b_2.m(RuntimeEnvironment.getApplication()).putExtra("activity_result", true);
        SubscriptionActivity paywall = Robolectric.buildActivity(SubscriptionActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return paywall;
    }

    @Test
    public void paywallShowsThePlansWithTheirPrices() throws Exception {
        SubscriptionActivity paywall = openPaywall();
        assertEquals("$2.99", paywall.weeklyPriceText.getText().toString());
        assertEquals("$7.99", paywall.monthlyPriceText.getText().toString());
        // From these prices, weekly costs 2.99 × 52 = 155.48 a year, and 39.99 / 155.48 ≈ 0.257,
        // so the yearly plan saves 74%.
        assertEquals("$39.99", paywall.yearlyPriceText.getText().toString());
        // The yearly plan against 52 weeks, and its price per week in the store's currency.
        assertEquals("Save 74%", paywall.savePercentText.getText().toString());
        // 39.99 / 52 ≈ 0.769, which is shown as $0.77.
        assertEquals("Only $0.77 /week", paywall.yearlySubtitleText.getText().toString());
    }

    @Test
    public void subscribingWithoutAPurchaseLeavesTheAppUnpaid() throws Exception {
        SubscriptionActivity paywall = openPaywall();
        View subscribe = paywall.findViewById(R.id.subscription_subscribe);
        // Subscribing before a plan is chosen only shows the please_select_a_subscription_plan
        // toast.
        subscribe.performClick();
        assertEquals(Localizer.translate("please_select_a_subscription_plan"), ShadowToast.getTextOfLatestToast());
        paywall.findViewById(R.id.subscription_weekly).performClick();
        assertEquals(View.VISIBLE, paywall.findViewById(R.id.subscription_weekly_check).getVisibility());
        // With the weekly plan chosen, subscribing reaches billing, which completes no purchase
        // here. The failure toast shows, b_2.z stays false and the paywall stays open.
        subscribe.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Localizer.translate("failed_to_subscribe"), ShadowToast.getTextOfLatestToast());
        assertFalse(b_2.z);
        assertFalse(paywall.isFinishing());
    }

    @Test
    public void policyRefundAndCloseThroughTheInterstitial() throws Exception {
        SubscriptionActivity paywall = openPaywall();
        paywall.findViewById(R.id.subscription_policy).performClick();
        // Policy and refund each start an activity whose data string is b_2.p or b_2.q_2,
        // respectively.
        assertEquals(b_2.p, shadowOf(paywall).getNextStartedActivity().getDataString());
        paywall.findViewById(R.id.subscription_refund).performClick();
        assertEquals(b_2.q_2, shadowOf(paywall).getNextStartedActivity().getDataString());
        paywall.findViewById(R.id.subscription_close).performClick();
        ShadowLooper.idleMainLooper();
        // Close first shows a dialog; only after it is dismissed does the paywall finish with
        // RESULT_CANCELED.
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(paywall.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(paywall).getResultCode());
    }

    @Test
    public void aCompletedPurchaseIsAcknowledgedAndMakesTheUserVip() throws Exception {
        SubscriptionActivity paywall = openPaywall();
        paywall.findViewById(R.id.subscription_yearly).performClick();
        paywall.findViewById(R.id.subscription_subscribe).performClick();
        Purchase bought = purchase("yearly-1");
        // The purchase is delivered after subscribe. After one looper pass it must be
        // acknowledged, b_2.z set, ads off, and the paywall finished with RESULT_OK.
        BillingClient.completePurchase(bought);
        ShadowLooper.idleMainLooper();
        assertTrue(bought.isAcknowledged());
        assertTrue(b_2.z);
        assertFalse(AdManager.showsAds());
        assertTrue(paywall.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(paywall).getResultCode());
    }

    @Test
    public void startupRestoresVipAndAcknowledgesLatePurchases() throws JSONException {
        // A purchase already in the list before the splash starts must set b_2.z during start.
        BillingClient.purchases.add(purchase("earlier"));
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(b_2.z);
        // A purchase that goes through while the app runs (a pending one, say) reaches the splash.
        Purchase late = purchase("late");
        BillingClient.completePurchase(late);
        ShadowLooper.idleMainLooper();
        assertTrue(late.isAcknowledged());
    }
}
