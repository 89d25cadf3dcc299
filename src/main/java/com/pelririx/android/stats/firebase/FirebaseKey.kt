/*
 * Defines a closed set of analytics event keys. Fixed singleton objects cover ad, purchase,
 * subscription, revenue and click events. Retention keys also carry the day count on which they
 * apply. Every subtype exposes its event name through key, and the retention list method builds
 * one fresh instance of each retention type.
 */
package com.pelririx.android.stats.firebase

/**
 * Static Firebase event keys in the format `[a-zA-Z0-9_]+`, all prefixed with "av_".
 */
public sealed class FirebaseKey(
    public open val key: String
) {

    /**
     * Each object is a singleton, so an identity check or a when branch can match it directly.
     */
    public object AdImpression : FirebaseKey("av_ad_impression")
    public object InAppPurchase : FirebaseKey("av_in_app_purchase")
    public object InAppSubscription : FirebaseKey("av_in_app_subscription")

    public object AdImpression2 : FirebaseKey("av_ad_impression_2")
    public object AdImpression3 : FirebaseKey("av_ad_impression_3")
    public object AdImpression4 : FirebaseKey("av_ad_impression_4")
    public object AdImpression5 : FirebaseKey("av_ad_impression_5")

    public object CustomRevenueOccurred : FirebaseKey("av_stats_custom_revenue_occurred")
    public object CustomRevenueOccurred5 : FirebaseKey("av_stats_custom_revenue_occurred_5")
    public object CustomRevenueOccurred10 : FirebaseKey("av_stats_custom_revenue_occurred_10")
    public object CustomRevenueOccurred20 : FirebaseKey("av_stats_custom_revenue_occurred_20")
    public object CustomRevenueOccurred50 : FirebaseKey("av_stats_custom_revenue_occurred_50")

    public object SubRenewed : FirebaseKey("av_stats_subscription_renewed")
    public object SubRenewed5 : FirebaseKey("av_stats_subscription_renewed_5")
    public object SubRenewed10 : FirebaseKey("av_stats_subscription_renewed_10")
    public object SubRenewed20 : FirebaseKey("av_stats_subscription_renewed_20")

    public object SubCancelled : FirebaseKey("av_stats_subscription_cancelled")
    public object IapCancelled : FirebaseKey("av_stats_iap_purchase_cancelled")

    public object AdViewed : FirebaseKey("av_stats_ad_viewed")
    public object AdViewed50 : FirebaseKey("av_stats_ad_viewed_50")
    public object AdViewed200 : FirebaseKey("av_stats_ad_viewed_200")

    public object AdViewed21 : FirebaseKey("av_stats_ad_viewed_21")

    public object AdClicked : FirebaseKey("av_stats_ad_clicked")
    public object AdClicked5 : FirebaseKey("av_stats_ad_clicked_5")
    public object AdClicked10 : FirebaseKey("av_stats_ad_clicked_10")
    public object AdClicked25 : FirebaseKey("av_stats_ad_clicked_25")
    public object AdClicked50 : FirebaseKey("av_stats_ad_clicked_50")

    /**
     * As a data class, its equality and hashCode come from key alone, so two default
     * AvStatsRetention14() instances are equal. Passing a different key changes equality but keeps
     * triggeredOnDay at 14.
     */
    public data class AvStatsRetention14(
        override val key: String = "av_stats_retention_14"
    ) : AvStatsRetention(key, triggeredOnDay = 14)

    public data class AvStatsRetention30(
        override val key: String = "av_stats_retention_30"
    ) : AvStatsRetention(key, triggeredOnDay = 30)

    public data class AvStatsRetention7(
        override val key: String = "av_stats_retention_7"
    ) : AvStatsRetention(key, triggeredOnDay = 7)

    /**
     * Each subclass fixes triggeredOnDay itself rather than taking it from callers, while key can
     * still be overridden through the subclass constructor.
     */
    public sealed class AvStatsRetention(
        override val key: String,
        public val triggeredOnDay: Int
    ) : FirebaseKey(key)

    /**
     * This is an instance method, so any FirebaseKey is needed to call it. Each call returns new
     * default-key instances, ordered by triggeredOnDay ascending: 7, 14, 30.
     */
    public fun getAllAvStatsRetentionEvents(): List<AvStatsRetention> {
        return listOf(
            AvStatsRetention7(),
            AvStatsRetention14(),
            AvStatsRetention30()
        )
    }
}
