package com.pelririx.android.stats

import json.JsonObjectBuilder
import state.SdkState
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import com.pelririx.android.stats.ads.AdImpressionProvider
import com.pelririx.android.stats.ads.CustomImpressionProvider
import com.pelririx.android.stats.billing.BillingProvider
import com.pelririx.android.stats.events.InternalEventKey
import com.pelririx.android.stats.exceptions.AdUnitException
import com.pelririx.android.stats.exceptions.InitException
import com.pelririx.android.stats.firebase.FirebaseKeyKt.getRelevantAdClickedEvents
import com.pelririx.android.stats.firebase.FirebaseKeyKt.getRelevantAdViewedEvents
import com.pelririx.android.stats.firebase.FirebaseKeyKt.getRelevantCustomRevenueOccurredEvents
import com.pelririx.android.stats.lifecycle.PelririxActivityLifecycleTracker
import com.pelririx.android.stats.logging.StatsLogger
import com.pelririx.android.stats.logging.loge
import com.pelririx.android.stats.logging.logd
import app.stats.tasks.CdoClidCoroutine
import app.stats.tasks.DispatchEventCoroutine
import app.stats.tasks.insertEventWork
import app.stats.tasks.recordAdClicked
import app.stats.tasks.recordAdViewed
import app.stats.tasks.reportAdImpression
import app.stats.tasks.sendAdEvent
import app.stats.tasks.sendCustomRevenue
import app.stats.tasks.sendPurchaseUpdate
import com.pelririx.android.stats.firebase.FirebaseKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Suppress("unused")
object PelririxStats {

    const val TAG = "PelririxStats"

    lateinit var applicationContext: Context

    private lateinit var firebaseEventCallback: ((eventName: String, bundle: Bundle) -> Unit)

    @JvmField
    @Volatile
    var sdkState = SdkState.NOT_INITIALISED

    /**
     * Holds events sent before a Firebase callback exists; only accessed within the synchronized
     * sendFirebaseEvent.
     */
    private var earlyFirebaseEventsList = mutableListOf<Pair<String, Bundle?>>()


    /**
     * Initialise with the bare minimum
     */
    @Synchronized
    fun initialise(application: Application, apid: String? = null, acId: String? = null) {
        // Stored before the process check, so applicationContext is set even in processes that
        // return early.
        applicationContext = application.applicationContext
        //Check if we are in main process at all
        val processName = StatsUtils.getProcessName()
        val mainProcess = StatsUtils.getApplicationId(applicationContext)
        // Any other process of the app returns here before the state check and the lifecycle
        // registration, so the SDK stays NOT_INITIALISED there and the dispatch methods that check
        // the state throw InitException.
        if (processName != mainProcess) {
            logd { "Not main process, returning" }
            return
        }
        // Repeated calls return here, so the activity lifecycle tracker is registered only once
        // per process.
        if (sdkState != SdkState.NOT_INITIALISED) {
            return
        }
        val prefs = StatsUtils.prefs(applicationContext)
        //When CDO is present and the clid hasn't been received yet, initialisation continues in the background
        if (StatsUtils.isCdoPResent(applicationContext) &&
            !prefs.sharedPreferences.getBoolean("is_cdo_clid_received", false)
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                CdoClidCoroutine(prefs, apid, acId).run()
            }
        } else {
            logd { "init requested" }
            StatsUtils.initRequests(applicationContext, apid, acId)
            sdkState = SdkState.INITIALISED
        }
        // This registration is reached in both branches, including while CDO initialisation is
        // still running in the background.
        application.registerActivityLifecycleCallbacks(PelririxActivityLifecycleTracker())
    }


    /**
     * Stores the publisher ID for the user.
     *
     * @param apId publisher ID
     */
    fun setApId(apId: String?) {
        // Requires applicationContext, so it must only be called after initialise; otherwise the
        // lateinit access throws.
        StatsUtils.prefs(applicationContext)
            .sharedPreferences
            .edit()
            .putString("apid", apId)
            .apply()
    }

    /**
     * Stores the 'AndroidId' or 'Advertising ID' for the user.
     *
     * @param context Context of the application used
     * @param acId AndroidId or Advertising ID
     */
    fun setAcId(context: Context, acId: String?) {
        StatsUtils.prefs(context)
            .sharedPreferences
            .edit()
            .putString("acid", acId)
            .apply()
    }

    fun isDebug(): Boolean {
        return StatsLogger.isDebugEnabled
    }

    /**
     * Registers the callback that forwards events to Firebase.
     *
     * Sends the retention events that are relevant at this point; events sent before
     * a callback was registered are delivered with the next event.
     *
     * @param firebaseEventCallback is the function that sends the event to Firebase.
     */
    fun listenToFirebaseEvents(firebaseEventCallback: ((eventName: String, bundle: Bundle) -> Unit)?) {
        // The callback field is lateinit and is never reset, so once it is set, every later call
        // delivers events directly.
        requireNotNull(firebaseEventCallback) { "Firebase Event Callback is null" }
        this.firebaseEventCallback = firebaseEventCallback
        // Retention events are sent through sendFirebaseEvent, so they also flush any queued
        // events before them.
        dispatchRetentionEventsIfNeeded()
    }

    private fun dispatchRetentionEventsIfNeeded() {
        val events = StatsUtils.getRelevantRetentionEvents(applicationContext)
        events.forEach { pair ->
            sendFirebaseEvent(pair.key)
        }
    }


    /**
     * Synchronized because the early-event list is a plain mutable list; unsynchronized callers
     * could queue an event while it is being replayed and cleared.
     */
    @Synchronized
    fun sendFirebaseEvent(eventName: String?, bundle: Bundle? = Bundle()) {
        val bundleNotNull = bundle ?: Bundle()
        requireNotNull(eventName) { "Event Name is null" }
        // Events sent before a callback is registered are queued and handed on only when a later
        // event arrives, because registering the callback does not flush the queue by itself. With
        // no later event, they stay queued.
        if (::firebaseEventCallback.isInitialized.not()) {
            // Kept until a callback is registered
            earlyFirebaseEventsList.add(Pair(eventName, bundleNotNull))
            return
        }
        // Queued events go out first, so the callback sees them in the order they were sent.
        processEarlyFirebaseEvents()
        firebaseEventCallback.invoke(eventName, bundleNotNull)
        if (bundleNotNull.isEmpty) {
            logd { "firebase event: $eventName" }
        } else {
            logd { "firebase event: $eventName with bundle: $bundleNotNull" }
        }
    }

    private fun processEarlyFirebaseEvents() {
        if (earlyFirebaseEventsList.isEmpty()) return
        earlyFirebaseEventsList.forEach {
            val eBundle = it.second ?: Bundle()
            firebaseEventCallback.invoke(it.first, eBundle)
            if (eBundle.isEmpty) {
                logd { "firebase event (early): ${it.first}" }
            } else {
                logd { "firebase event (early): ${it.first} with bundle: $eBundle" }
            }
        }
        // Cleared after replay so queued events are delivered only once.
        earlyFirebaseEventsList.clear()
    }


    /**
     * Reports a purchase from its original json.
     *
     * @param originalJson original json of the purchase
     */
    @Throws(InitException::class, JSONException::class)
    fun reportPurchase(originalJson: String?) {
        // This check only rejects NOT_INITIALISED, so it passes in any other state.
        if (sdkState == SdkState.NOT_INITIALISED) throw InitException("Please call initialise() before calling reportPurchase()")
        if (originalJson.isNullOrBlank()) throw IllegalArgumentException("The originalJson should not be null or blank")
        // Invalid JSON throws JSONException here, on the caller's thread, before any background
        // work starts.
        val purchaseJson = JSONObject(originalJson)
        val builder = JsonObjectBuilder()
        buildPurchaseJson(purchaseJson, builder)
        CoroutineScope(Dispatchers.IO).launch {
            sendPurchaseUpdate(builder)
        }
    }

    private fun buildPurchaseJson(original: JSONObject, builder: JsonObjectBuilder) {
        // The details array is added empty.
        builder.put("purchase", original)
        val details = JSONArray()
        builder.put("details", details)
    }

    /**
     * Starts all the flows for this billing event.
     *
     * @param billingProvider current class that implements of the interface [BillingProvider].
     */
    fun dispatchBillingEvent(billingProvider: BillingProvider?) {
        requireNotNull(billingProvider) { "Billing Provider is null" }
        CoroutineScope(Dispatchers.IO).launch {
            sendAdEvent(billingProvider)
        }
    }


    /**
     * Dispatches a custom ad impression event.
     *
     * @param value is the price per one thousand impressions (CPM)
     * @param currency currency of this CPM, three letters, e.g. "USD"
     */
    fun dispatchAdImpressionEvent(value: Double?, currency: String?) {
        requireNotNull(value) { "Value argument is null" }
        requireNotNull(currency) { "Currency argument is null" }
        dispatchAdImpressionEvent(CustomImpressionProvider(value, currency))
    }

    /**
     * Dispatches a custom ad impression event.
     *
     * @param value is the price per one thousand impressions (CPM)
     * @param currency currency of this CPM, three letters, e.g. "USD"
     * @param preciseCpm precise CPM of the impression
     */
    fun dispatchAdImpressionEvent(value: Double?, currency: String?, preciseCpm: String? = "") {
        requireNotNull(value) { "Value argument is null" }
        requireNotNull(currency) { "Currency argument is null" }
        val customImpressionProvider = CustomImpressionProvider(
            value,
            currency,
            precision = preciseCpm ?: ""
        )

        dispatchAdImpressionEvent(customImpressionProvider)
    }

    /**
     * Dispatches the stats for an impression of an ad.
     *
     * Can be called from any thread, the work is done on [Dispatchers.IO].
     *
     * @param mediationAdImpressionProvider this is the interface for setting up the ad network provider
     */
    fun dispatchAdImpressionEvent(mediationAdImpressionProvider: AdImpressionProvider?) {
        requireNotNull(mediationAdImpressionProvider) { "Ad Impression Provider is null" }
        CoroutineScope(Dispatchers.IO).launch {
            reportAdImpression(mediationAdImpressionProvider)
        }
    }

    /**
     * Dispatches an ad clicked event for the given ad unit.
     */
    @Throws(InitException::class)
    fun dispatchAdClickedEvent(adUnit: String?) {
        if (sdkState == SdkState.NOT_INITIALISED)
            throw InitException("Please call initialise() before calling dispatchAdClickedEvent()")
        // An empty or null ad unit is only logged; the event is still built and sent with that ad
        // unit value.
        if (adUnit.isNullOrEmpty()) {
            try {
                throw AdUnitException("Ad unit string cannot be null or empty")
            } catch (e: AdUnitException) {
                loge(e) { e.message ?: "dispatchAdClickedEvent: AdUnitException" }
            }
        }
        val event = StatsUtils.makeEvent(InternalEventKey.AD_CLICKED, mapOf("adunit" to adUnit))
        CoroutineScope(Dispatchers.IO).launch {
            recordAdClicked(event)
        }
    }

    /**
     * Dispatches an ad viewed event for the given ad unit.
     */
    @Throws(InitException::class)
    fun dispatchAdViewedEvent(adUnit: String?) {
        if (sdkState == SdkState.NOT_INITIALISED)
            throw InitException("Please call initialise() before calling dispatchAdViewedEvent()")
        // As with clicks, a missing ad unit is logged but does not stop the viewed event.
        if (adUnit.isNullOrEmpty()) {
            try {
                throw AdUnitException("Ad unit string cannot be null or empty")
            } catch (e: AdUnitException) {
                loge(e) { e.message ?: "dispatchAdViewedEvent: AdUnitException" }
            }
        }
        val event = StatsUtils.makeEvent(InternalEventKey.AD_VIEWED, mapOf("adunit" to adUnit))
        CoroutineScope(Dispatchers.IO).launch {
            recordAdViewed(event)
        }
    }

    /**
     * Sends the Firebase purchase or subscription event of a valid billing event, then the stored
     * events once the SDK is initialised.
     */
    fun handleNewBillingProvider(provider: BillingProvider) {
        if (provider.isValid) {
            val key = when (provider.action) {
                is com.pelririx.android.stats.billing.BillingAction.Purchase -> FirebaseKey.InAppPurchase
                is com.pelririx.android.stats.billing.BillingAction.Subscription -> FirebaseKey.InAppSubscription
            }
            val bundle = Bundle()
            bundle.putDouble("value", provider.value)
            bundle.putString("currency", provider.currency)
            bundle.putDouble("av_revenue", provider.value)
            bundle.putString("av_currency", provider.currency)
            sendFirebaseEvent(key.key, bundle)
        }
        if (sdkState == SdkState.INITIALISED) {
            StatsUtils.sendStatsRequest(applicationContext)
        }
    }

    /**
     * Call for every ad view that is complete
     */
    fun onAdViewed() {
        //Fire the custom Firebase events that are relevant for the number of ad views
        val customEventsDto = StatsUtils.onAdViewed(applicationContext)
        val events = getRelevantAdViewedEvents(customEventsDto)
        events.forEach { sendFirebaseEvent(it.key) }
    }

    /**
     * Call for every ad click attempt
     */
    fun onAdClicked() {
        //Fire the custom Firebase events that are relevant for the number of ad clicks
        val customEventsDto = StatsUtils.onAdClicked(applicationContext)
        val events = getRelevantAdClickedEvents(customEventsDto)
        events.forEach { sendFirebaseEvent(it.key) }
    }

    /**
     * Call for every custom revenue event
     */
    fun onCustomRevenueOccurred(eventName: String?, value: Double? = 0.0, currency: String? = "") {
        //Fire the custom Firebase events that are relevant for the number of custom revenue events
        val customEventsDto = StatsUtils.onCustomRevenueOccurred(applicationContext)
        // Threshold events are sent before the revenue event itself, so they reach the callback
        // first.
        val events = getRelevantCustomRevenueOccurredEvents(customEventsDto)
        events.forEach { sendFirebaseEvent(it.key) }
        // Value and currency go into the bundle only when both are present, the value is not zero
        // and the currency is not empty; otherwise the event is sent with an empty bundle. For
        // example, value 0.0 with "USD" sends no revenue fields.
        if (value != null && currency != null && value != 0.0 && currency.isNotEmpty()) {
            val bundle = Bundle()
            bundle.putDouble("value", value)
            bundle.putString("currency", currency)
            bundle.putDouble("av_revenue", value)
            bundle.putString("av_currency", currency)
            // A null eventName makes sendFirebaseEvent throw, but this happens after the counter
            // update and the threshold events above have already run.
            sendFirebaseEvent(eventName, bundle)
        } else {
            sendFirebaseEvent(eventName)
        }
    }

    /**
     * Call for every attribution data
     *
     * @param context
     * @param type is the type of the attribution data the avaliable types are [AttributionDataType]
     * @param data is a Map with the attribution data
     */
    fun dispatchAttributionData(context: Context?, type: AttributionDataType?, data: Map<String, Any>?) {
        requireNotNull(context) { "Context is null" }
        requireNotNull(type) { "Attribution type is null" }
        requireNotNull(data) { "Attribution data map is null" }

        // map attribution data
        val attribution_data = HashMap<String, Any?>()

        // add attribution type
        attribution_data["av_stats_attribution_provider"] = when (type) {
            AttributionDataType.DEFERRED_DEEP_LINK -> "appsflyer_deferred_deep_linking"
            AttributionDataType.APP_OPEN -> "appsflyer_app_open"
        }

        // remove null key/values from data map
        val cleanData = StatsUtils.removeNullKeyEntriesFromMap(data)

        // add data
        attribution_data["av_stats_attribution_data"] = cleanData

        // use the newly making attribution data in the event creator
        val event = StatsUtils.makeEvent(InternalEventKey.AV_STATS_CONVERSION, attribution_data)

        // launch event coroutine
        CoroutineScope(Dispatchers.IO).launch {
            AttributionEventCoroutine(context, event).run()
        }
    }

    /**
     * Enum types of attribution that we have
     */
    enum class AttributionDataType {
        DEFERRED_DEEP_LINK, APP_OPEN
    }

    /**
     * Call once for every event
     *
     * @param key is an [InternalEventKey] that describes the event
     * @param eventData any event data
     * @param dispatchToSystems whether the event is dispatched further
     */
    fun dispatchEvent(
        context: Context?, key: InternalEventKey?, eventData: Map<String, Any?>? = null,
        dispatchToSystems: Boolean? = true
    ) {
        requireNotNull(context) { "Context is null" }
        requireNotNull(key) { "EventName is null" }
        // The context and key are checked first, so null arguments fail with
        // IllegalArgumentException even before initialisation.
        if (sdkState == SdkState.NOT_INITIALISED)
            throw InitException("Please call initialise() before calling dispatchEvent()")

        val event = StatsUtils.makeEvent(key, eventData)

        CoroutineScope(Dispatchers.IO).launch {
            DispatchEventCoroutine(context, event, dispatchToSystems, key, eventData).run()
        }
    }


    /**
     * Call once for every event
     *
     * @param eventName the name of the custom revenue event that is shown on Firebase
     */
    @Throws(InitException::class)
    fun dispatchCustomRevenueEvent(
        eventName: String?
    ) {
        if (sdkState == SdkState.NOT_INITIALISED)
            throw InitException("Please call initialise() before calling dispatchCustomRevenueEvent()")

        requireNotNull(eventName) { "EventName is null" }

        // The name must pass the validity check as given, but it is uppercased before the event is
        // built.
        require(with(StatsUtils) { eventName.isValidForm() }) {
            "Event name should contain only letters (a-z, A-Z), digits (0-9), underscores (_) and hyphens (-)"
        }
        require(with(StatsUtils) { eventName.isWithin255CharLength() }) {
            "Event name should not be longer than 255 chars"
        }
        // The job receives the uppercased event together with the eventName exactly as passed in.
        val event = StatsUtils.makeCustomRevenueEvent(eventName.uppercase())

        CoroutineScope(Dispatchers.IO).launch {
            insertEventWork(event, eventName)
        }
    }

    /**
     * Call once for every event
     *
     * @param eventName the name of the custom revenue event that is shown on Firebase
     */
    @Throws(InitException::class)
    fun dispatchCustomRevenueEvent(
        eventName: String?,
        value: Double?,
        currency: String?
    ) {
        if (sdkState == SdkState.NOT_INITIALISED)
            throw InitException("Please call initialise() before calling dispatchCustomRevenueEvent()")

        // Blank names are rejected here, while the single-argument overload only rejects null and
        // leaves blank names to isValidForm.
        require(eventName.isNullOrBlank().not()) { "Event name should not be null or blank" }

        require(with(StatsUtils) { eventName!!.isValidForm() }) {
            "Event name should contain only letters (a-z, A-Z), digits (0-9), underscores (_) and hyphens (-)"
        }
        require(with(StatsUtils) { eventName.isWithin255CharLength() }) {
            "Event name should not be longer than 255 chars"
        }
        // Currency checks run in order: not blank, then three letters, then a known currency. The
        // first check that fails decides the error message.
        require((currency.isNullOrBlank()).not()) { "Event currency should is null or blank" }
        require(with(StatsUtils) { currency!!.isThreeLetters() }) { "Event currency should be 3 letters!" }
        require(with(StatsUtils) { currency.isValidCurrency() }) {
            "Unknown currency, please use a valid currency!"
        }


        // Infinite values pass this check; only null and NaN are rejected.
        require(value != null && !value.isNaN()) { "Event value is null or not a number" }

        // The event carries the uppercased name and currency, but CustomRevenueJob receives the
        // values as the caller passed them.
        val event =
            StatsUtils.makeCustomRevenueEvent(eventName.uppercase(), value, currency.uppercase())

        CoroutineScope(Dispatchers.IO).launch {
            sendCustomRevenue(event, eventName, value, currency)
        }
    }

    /**
     * Enables writing the dispatched events to a debug file
     *
     * @param context if SDK version is less then Oreo, it will do nothing
     * @param enable whether the events are written to the file, true when null
     */
    fun enableDebugFileWriting(context: Context?, enable: Boolean?) {
        if (context == null) return
        // Below API 26 (O) this call does nothing, so debug file writing cannot be turned on
        // there.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) return
        // A null enable counts as true.
        StatsUtils.enableFileWriting(context, enable ?: true)
    }

}
