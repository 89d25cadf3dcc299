/*
 * Lists every event kind that can be recorded. Each kind is tied to the printable name that Event
 * writes as its JSON name field. A companion lookup maps each printable name back to its key.
 */
package com.pelririx.android.stats.events

import lookup.KeyLookup

enum class InternalEventKey(
    val printableName: String
) {
    AD_VIEWED("ad_viewed"),
    PURCHASE_UPDATE("purchases_updated_listener_event"),
    PURCHASE_CURRENT("purchase_current"),
    PURCHASE_HISTORY("purchase_history"),
    PRODUCTS("product_details_response_listener_response_event"),
    CUSTOM_REVENUE("custom_revenue"),
    DAU("dau"),
    AD_CLICKED("ad_clicked"),
    /**
     * From here through AD_SUBSCRIPTION_ERROR, printable names carry an av_ prefix, and each error
     * variant adds an _error suffix to its success name.
     */
    AD_IMPRESSION("av_ad_impression"),
    AD_IMPRESSION_ERROR("av_ad_impression_error"),
    AD_PURCHASE("av_in_app_purchase"),
    AD_PURCHASE_ERROR("av_in_app_purchase_error"),
    AD_SUBSCRIPTION("av_in_app_subscription"),
    AD_SUBSCRIPTION_ERROR("av_in_app_subscription_error"),
    AV_STATS_CONVERSION("av_stats_conversion"),
    FIRST_APP_OPEN("first_app_open"),
    FIRST_HOME_SCREEN("first_home_screen"),
    APP_SESSION("app_session"),
    APP_SESSION_DURATION("app_session_duration"),
    FIRST_APP_SESSION_DURATION("first_app_session_duration"),
    /**
     * The DAY entries split daily activity into the ranges 1, 2 to 7, 8 to 14 and 15 to 30.
     */
    APP_DAU("app_dau"),
    APP_DAU_DAY_1("app_dau_day_1"),
    APP_DAU_DAY_2_TO_7("app_dau_day_2_to_7"),
    APP_DAU_DAY_8_TO_14("app_dau_day_8_to_14"),
    APP_DAU_DAY_15_TO_30("app_dau_day_15_to_30"),
    IAS_PAYWALL_SHOWN("ias_paywall_shown"),
    IAS_PAYWALL_NO_SUBSCRIBE("ias_paywall_no_subscribe"),
    /**
     * Each permission key names one granted permission group.
     */
    PERMISSION_LOCATION_GRANTED("permission_location_granted"),
    PERMISSION_CAMERA_GRANTED("permission_camera_granted"),
    PERMISSION_MICROPHONE_GRANTED("permission_microphone_granted"),
    PERMISSION_CONTACTS_GRANTED("permission_contacts_granted"),
    PERMISSION_PHONE_GRANTED("permission_phone_granted"),
    PERMISSION_STORAGE_GRANTED("permission_storage_granted"),
    PERMISSION_NOTIFICATION_GRANTED("permission_notification_granted"),
    /**
     * The semicolon closes the entry list so the companion can follow. Printable names must stay
     * distinct, because associateBy keeps only the last key for a repeated name.
     */
    PERMISSION_SMS_GRANTED("permission_sms_granted");

    // Lookup of keys by their printable name
    companion object : KeyLookup<String, InternalEventKey>(
        entries.associateBy(InternalEventKey::printableName)
    )
}
