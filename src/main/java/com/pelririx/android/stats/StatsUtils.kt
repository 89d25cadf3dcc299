/*
 * Collects analytics for the app: it builds events, stores them in a Room database, and sends
 * config and stats requests to a server. Config requests are JSON wrapped as
 * {"command":{"config":{...}}}, gzip-compressed, AES-encrypted and posted as a form body;
 * ConfigResponseHandler handles the reply. Stats upload reads batches of cached events, and
 * periodic WorkManager jobs repeat both requests. Most methods need localPrefs, which only prefs()
 * creates, so prefs(context) must run before makeEvent, serverHandshakeComplete or the DAU and
 * failure-reporting methods, or they throw. The f_2.b and f_2.c flags are cleared in initRequests,
 * set when a config or stats request is generated, and checked before each new request.
 */
package com.pelririx.android.stats

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Base64
import androidx.core.content.ContextCompat
import androidx.room.Room
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.pelririx.android.stats.events.Event
import com.pelririx.android.stats.events.IapEvent
import com.pelririx.android.stats.events.InternalEventKey
import com.pelririx.android.stats.events.SubEvent
import com.pelririx.android.stats.firebase.FirebaseKey
import com.pelririx.android.stats.firebase.FirebaseKeyKt.getRelevantAvStatsRetentionEvents
import com.pelririx.android.stats.firebase.FirebaseKeyKt.getRelevantSubRenewedEventCount
import com.pelririx.android.stats.logging.StatsLogger
import com.pelririx.android.stats.logging.logd
import com.pelririx.android.stats.logging.loge
import com.pelririx.android.stats.storage.StatsDatabase
import com.pelririx.android.stats.workers.ConfigDispatchWorker
import com.pelririx.android.stats.workers.StatsDispatchWorker
import com.drasaza.imagegenerator.activity.AsyncValueFetcher
import app.stats.tasks.AdvertisingIdSaver
import app.stats.tasks.CfgGuidListener
import app.stats.tasks.StatsUploader
import app.stats.tasks.cancelPurchases
import app.stats.ConfigResponseHandler
import app.stats.StatsCallback
import app.stats.tasks.handleSubEvent
import app.stats.tasks.loadOrderIds
import app.stats.tasks.sendCachedEvents
import com.bumptech.glide.f_2
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import currency.CurrencyCodes
import http.HttpRequestBuilder
import http.NetResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import json.JsonObjectBuilder
import network.NetworkUtils
import org.json.JSONObject
import persistence.StatsPreferences
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.URLEncoder
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object StatsUtils {
    const val TAG = "StatsUtils"

    /**
     * Created only by prefs(context); the make*Event methods and serverHandshakeComplete throw
     * MESSAGE_ERROR_INIT_FIRST while it is unset, and the failure and DAU helpers throw
     * UninitializedPropertyAccessException.
     */
    lateinit var localPrefs: StatsPreferences
    /**
     * Held in a field because SharedPreferences keeps registered listeners only weakly, so a
     * listener held nowhere else could be collected before it fires.
     */
    lateinit var cdoSharedPreferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener
    /**
     * Built lazily by getDb under dbMutex, so concurrent coroutines share one Room instance.
     */
    private var dbInstance: StatsDatabase? = null
    private val dbMutex = Mutex()
    private const val MESSAGE_ERROR_INIT_FIRST =
        "Please initialise PelririxStats first by calling PelririxStats.initialise()"

    /**
     * Shared source of the random 16-byte IV that encryptAES draws for each payload.
     */
    private val secureRandom = SecureRandom()

    const val PRODUCT_KEYWORD = "details"
    const val PURCHASES_KEYWORD = "purchase"
    const val CDO_COEXIST_KEY = "cdo_coexist"

    const val BILLING_SDK_JSON_KEY = "purchase-update"
    const val BILLING_SDK_VERSION_KEY = "billing-sdk"
    const val BILLING_SDK_COUNTRY_KEY = "gp-country"
    val BILLING_SDK_VERSION = "1.4.0.293-SNAPSHOT".replace("-SNAPSHOT", "")

    /**
     * Supplies the password and salt from which encryptAES and decryptAES derive the same AES key.
     */
    private val encryptionUtils by lazy { EncryptionUtils() }

    /**
     * Builds a CUSTOM_REVENUE event with a fresh UUID, the current time and the stored client id;
     * the name is put into the JSON text by a string template, so it is not escaped.
     */
    fun makeCustomRevenueEvent(eventName: String): Event {
        if (!::localPrefs.isInitialized) {
            throw Exception(MESSAGE_ERROR_INIT_FIRST)
        }
        return Event(
            InternalEventKey.CUSTOM_REVENUE,
            UUID.randomUUID().toString(),
            System.currentTimeMillis(),
            localPrefs.clientId,
            "{\"revenue_stream_id\":\"$eventName\"}"
        )
    }

    /**
     * Same as the one-argument overload, but the JSON also carries value and currency; for
     * ("coins", 1.5, "EUR") the params are {"revenue_stream_id":"coins", "value": 1.5, "currency":
     * "EUR"}.
     */
    fun makeCustomRevenueEvent(eventName: String, revenue: Double, eventCurrency: String): Event {
        if (!::localPrefs.isInitialized) {
            throw Exception(MESSAGE_ERROR_INIT_FIRST)
        }
        return Event(
            InternalEventKey.CUSTOM_REVENUE,
            UUID.randomUUID().toString(),
            System.currentTimeMillis(),
            localPrefs.clientId,
            "{\"revenue_stream_id\":\"$eventName\", \"value\": $revenue, \"currency\": \"$eventCurrency\"}"
        )
    }

    /**
     * Creates an event with a new UUID and the current time; optionalParams is set only when a map
     * is given, after entries with null keys are dropped and the rest is serialised through
     * JSONObject.
     */
    fun makeEvent(eventName: InternalEventKey, optionalParams: Map<String, Any?>?): Event {
        if (!::localPrefs.isInitialized) {
            throw Exception(MESSAGE_ERROR_INIT_FIRST)
        }
        val event = Event(
            eventName,
            UUID.randomUUID().toString(),
            System.currentTimeMillis(),
            localPrefs.clientId
        )
        if (optionalParams != null) {
            val cleaned = removeNullKeyEntriesFromMap(optionalParams) as? Map<*, *>
            val json = cleaned?.let { JSONObject(it) }
            if (json != null) {
                event.optionalParams = json.toString()
            }
        }
        return event
    }

    /**
     * Builds a DAU event for a past day with "synthetic" true; the caller passes the back-dated
     * time, so only the flag and time differ from a real DAU.
     */
    private fun makeSyntheticDauEvent(time: Long): Event {
        if (!::localPrefs.isInitialized) {
            throw Exception(MESSAGE_ERROR_INIT_FIRST)
        }
        val params = JSONObject(
            mapOf(
                "synthetic" to true,
                CDO_COEXIST_KEY to localPrefs.sharedPreferences.getBoolean("is_cdo_clid_received", false)
            )
        ).toString()
        return Event(
            InternalEventKey.DAU,
            UUID.randomUUID().toString(),
            time,
            localPrefs.clientId,
            params
        )
    }

    /**
     * Returns true only when the whole string is one of the entries in CurrencyCodes.codes; the
     * check is case-sensitive.
     */
    fun String.isValidCurrency(): Boolean {
        return CurrencyCodes.codes.contains(this)
    }

    fun String.isThreeLetters(): Boolean {
        return length == 3
    }

    /**
     * Accepts one or more ASCII letters, digits, underscores or hyphens; an empty string or one
     * with a space or a dot returns false.
     */
    fun String.isValidForm(): Boolean {
        val pattern = Pattern.compile("^[a-zA-Z0-9_-]+\$")
        return pattern.matcher(this).matches()
    }

    /**
     * The bound is inclusive, so exactly 255 characters passes.
     */
    fun String.isWithin255CharLength(): Boolean {
        return length <= 255
    }

    /**
     * Read-increment-write on "ad_click_count"; the first call returns 1. apply() writes in the
     * background, but later reads in this process already see the new value.
     */
    fun onAdClicked(context: Context): Long {
        val prefs = prefs(context)
        val clicks = prefs.sharedPreferences.getLong("ad_click_count", 0) + 1
        val editor = prefs.sharedPreferences.edit()
        editor.putLong("ad_click_count", clicks)
        editor.apply()
        return clicks
    }

    /**
     * Same counter pattern as onAdClicked, applied to "ad_view_count".
     */
    fun onAdViewed(context: Context): Long {
        val prefs = prefs(context)
        val views = prefs.sharedPreferences.getLong("ad_view_count", 0) + 1
        val editor = prefs.sharedPreferences.edit()
        editor.putLong("ad_view_count", views)
        editor.apply()
        return views
    }

    /**
     * Initialises localPrefs on first use and returns the same instance after that; later calls
     * ignore the context.
     */
    fun prefs(context: Context): StatsPreferences {
        if (!::localPrefs.isInitialized) {
            localPrefs = StatsPreferences(context)
        }
        return localPrefs
    }

    /**
     * Increments "custom_revenue_occurences" (the key is spelt this way) and returns the new
     * total, starting at 1.
     */
    fun onCustomRevenueOccurred(context: Context): Long {
        val prefs = prefs(context)
        val occurrences = prefs.sharedPreferences.getLong("custom_revenue_occurences", 0) + 1
        val editor = prefs.sharedPreferences.edit()
        editor.putLong("custom_revenue_occurences", occurrences)
        editor.apply()
        return occurrences
    }

    /**
     * A non-blank client id is taken as proof that the server handshake happened.
     */
    @Throws(Exception::class)
    fun serverHandshakeComplete(): Boolean {
        if (!::localPrefs.isInitialized) {
            throw Exception(MESSAGE_ERROR_INIT_FIRST)
        }
        return localPrefs.clientId.isNotBlank()
    }

    /**
     * Clears both in-flight flags, then chains AsyncValueFetcher, the advertising id lookup and
     * the config request, each step running in the previous step's callback. It also schedules
     * both periodic workers and starts a stats send on the main dispatcher.
     */
    fun initRequests(context: Context, sdkVersion: String? = null, appId: String? = null) {
        f_2.b = false
        f_2.c = false
        // sendConfigRequest receives its arguments by position here: advertiserId fills its appId
        // slot, appId fills accountId, and the fetched value fills configUrl.
        AsyncValueFetcher().fetch(context) { value ->
            getAdvertiserId(context) { advertiserId ->
                sendConfigRequest(context, sdkVersion, advertiserId, appId, value)
            }
        }
        // Scheduling does not wait for the callback chain above; the two workers are enqueued at
        // once.
        scheduleConfigRequest(context)
        scheduleStatsRequest(context)
        CoroutineScope(Dispatchers.Main).launch {
            processInit(context)
        }
    }

    /**
     * Enqueues ConfigDispatchWorker to repeat every "config_request_interval" hours (8 by
     * default), with a first run one interval from now. With debug logging on it uses 15 minutes
     * instead, which is the shortest period WorkManager allows.
     */
    private fun scheduleConfigRequest(context: Context) {
        val workManager = WorkManager.getInstance(context)
        val interval = prefs(context).sharedPreferences.getInt("config_request_interval", 8).toLong()
        logd { "scheduleConfigRequest: interval = $interval" }
        val request: PeriodicWorkRequest
        if (StatsLogger.isDebugEnabled) {
            request = PeriodicWorkRequest.Builder(ConfigDispatchWorker::class.java, 15L, TimeUnit.MINUTES)
                .addTag("quick_config_dispatch_worker")
                .setInitialDelay(15L, TimeUnit.MINUTES)
                .build()
        } else {
            request = PeriodicWorkRequest.Builder(ConfigDispatchWorker::class.java, interval, TimeUnit.HOURS)
                .addTag("quick_config_dispatch_worker")
                .setInitialDelay(interval, TimeUnit.HOURS)
                .build()
        }
        // KEEP leaves an already enqueued job in place, so a changed interval takes effect only
        // once that job is gone.
        workManager.enqueueUniquePeriodicWork(
            "quick_config_dispatch_worker",
            ExistingPeriodicWorkPolicy.KEEP,
            request
        )
    }

    /**
     * Same scheduling as scheduleConfigRequest, but for StatsDispatchWorker, using
     * "stats_request_interval" and its own unique work name.
     */
    private fun scheduleStatsRequest(context: Context) {
        val workManager = WorkManager.getInstance(context)
        val interval = prefs(context).sharedPreferences.getInt("stats_request_interval", 8).toLong()
        logd { "scheduleStatsRequest: interval = $interval" }
        val request: PeriodicWorkRequest
        if (StatsLogger.isDebugEnabled) {
            request = PeriodicWorkRequest.Builder(StatsDispatchWorker::class.java, 15L, TimeUnit.MINUTES)
                .addTag("quick_stats_dispatch_worker")
                .setInitialDelay(15L, TimeUnit.MINUTES)
                .build()
        } else {
            request = PeriodicWorkRequest.Builder(StatsDispatchWorker::class.java, interval, TimeUnit.HOURS)
                .addTag("quick_stats_dispatch_worker")
                .setInitialDelay(interval, TimeUnit.HOURS)
                .build()
        }
        // Both workers have their own unique names, so enqueuing one never replaces the other.
        workManager.enqueueUniquePeriodicWork(
            "quick_stats_dispatch_worker",
            ExistingPeriodicWorkPolicy.KEEP,
            request
        )
    }

    @Throws(IOException::class)
    private fun compressWithGZip(content: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        // use() closes the gzip stream, which writes the gzip trailer; reading out before the
        // close would return a truncated archive.
        GZIPOutputStream(out).use { it.write(content); it.flush() }
        return out.toByteArray()
    }

    @Throws(IOException::class)
    fun decompressWithGZip(content: ByteArray): ByteArray {
        // Inflates the whole stream into memory; input that is not gzip data throws IOException.
        val input = GZIPInputStream(ByteArrayInputStream(content))
        return input.use { inputStream ->
            ByteArrayOutputStream().use { output ->
                inputStream.copyTo(output)
                output.toByteArray()
            }
        }
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Derives a 256-bit AES key from the password and salt with PBKDF2-HMAC-SHA1 and 128
     * iterations, then encrypts with CBC/PKCS5 under a new random IV. It returns the cipher text
     * and the IV as separate Base64 strings; the receiver needs both.
     */
    private fun encryptAES(source: ByteArray): Pair<String, String> {
        val factory: SecretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        val spec = PBEKeySpec(
            encryptionUtils.password().toCharArray(),
            encryptionUtils.salt().toByteArray(Charsets.UTF_8),
            128, 256
        )
        val tmp = factory.generateSecret(spec)
        val secretKey: SecretKey = SecretKeySpec(tmp.encoded, "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val iv = ByteArray(16)
        // A fresh IV for each call means the same payload never encrypts to the same cipher text
        // twice.
        secureRandom.nextBytes(iv)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(iv))
        val data = cipher.doFinal(source)
        // Base64.DEFAULT inserts line breaks, which encryptAndCompress later percent-encodes along
        // with the other characters.
        return Pair(Base64.encodeToString(data, Base64.DEFAULT), Base64.encodeToString(iv, Base64.DEFAULT))
    }

    /** Expects the 16-byte IV followed by the cipher text. */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decryptAES(encrypted: ByteArray): ByteArray? {
        // Fewer than 17 bytes cannot hold the 16-byte IV plus at least one byte of data, so null
        // is returned instead of throwing.
        if (encrypted.size < 17) {
            return null
        }
        // Must derive the key exactly as encryptAES does (same algorithm, password, salt,
        // iteration count and length), or doFinal fails with BadPaddingException.
        val factory: SecretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        val spec = PBEKeySpec(
            encryptionUtils.password().toCharArray(),
            encryptionUtils.salt().toByteArray(Charsets.UTF_8),
            128, 256
        )
        val tmp = factory.generateSecret(spec)
        val secretKey: SecretKey = SecretKeySpec(tmp.encoded, "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // Splits the input as the KDoc states: bytes 0 to 15 are the IV and the rest is cipher
        // text.
        val iv = encrypted.copyOfRange(0, 16)
        val data = encrypted.copyOfRange(16, encrypted.size)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
        return cipher.doFinal(data)
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Encodes the payload as UTF-8, gzips it, then encrypts it. The result is a form body
     * "d=<data>&i=<iv>" with both Base64 values URL-encoded so that '+', '/', '=' and line breaks
     * survive.
     */
    fun encryptAndCompress(payload: String): String {
        val bytes = payload.toByteArray(Charsets.UTF_8)
        val compressed = compressWithGZip(bytes)
        val encrypted = encryptAES(compressed)
        val data = encrypted.first
        val iv = encrypted.second
        return "d=${URLEncoder.encode(data, "UTF-8")}&i=${URLEncoder.encode(iv, "UTF-8")}"
    }

    /**
     * Lazily builds the single Room database "quickstats-db" from the application context, so an
     * Activity context passed in is not retained.
     */
    suspend fun getDb(context: Context): StatsDatabase {
        dbMutex.withLock {
            if (dbInstance == null) {
                dbInstance =
                    Room.databaseBuilder(
                        context.applicationContext,
                        StatsDatabase::class.java,
                        "quickstats-db"
                    )
                        .fallbackToDestructiveMigration()
                        .build()
            }
            return dbInstance!!
        }
    }

    /**
     * Delegates to the event DAO's isEmpty query on the shared database.
     */
    suspend fun isDbEmpty(context: Context): Boolean {
        val db = getDb(context)
        return db.eventDao().isEmpty()
    }

    private fun generateConfigRequest(
        context: Context,
        sdkVersion: String? = null,
        appId: String? = null,
        accountId: String? = null,
        configUrl: String? = null
    ) {
        // Marks a config request as in flight before any work, so sendConfigRequest skips
        // overlapping calls.
        f_2.b = true
        // commit() writes the flag synchronously before the one-time "first_config_requested"
        // event is sent.
        if (!localPrefs.sharedPreferences.getBoolean("first_config_requested", false)) {
            val editor = localPrefs.sharedPreferences.edit()
            editor.putBoolean("first_config_requested", true)
            editor.commit()
            PelririxStats.sendFirebaseEvent("first_config_requested")
        }

        // The request object to be sent
        val sc = JsonObjectBuilder()
        val objCommand: JSONObject = JsonObjectBuilder()
        val objConfig = JsonObjectBuilder()
        // Passes its four optional values positionally into addConfigParams, whose parameters are
        // apid, advid, acid and referral in that order.
        addConfigParams(objConfig, context, sdkVersion, appId, accountId, configUrl)
        objCommand.put("config", objConfig)
        sc.put("command", objCommand)

        logd { "config request: $sc" }
        val generated: String = sc.toString()
        val payload = encryptAndCompress(generated)

        val request = HttpRequestBuilder()
        // The URL is chosen in priority order: the "pelririx.stats.url" system property, then the
        // staging endpoint when that debug system property reads "true", otherwise the production
        // endpoint.
        request.url = if (serverUrl() != null) {
            "${serverUrl()}/config"
        } else if (getSystemDebugProperty("debug.com.pelririx.android.config.staging.endpoint")) {
            "https://staging-traffic.stats.example/config"
        } else {
            "https://traffic.stats.example/config"
        }
        request.setBody(payload)
        // The response is handled asynchronously by ConfigResponseHandler.
        request.execute(ConfigResponseHandler(context))
    }

    /**
     * Base URL that replaces the config and stats servers when the system property
     * "pelririx.stats.url" is set, e.g. "http://127.0.0.1:8080" (requests go to /config, /stats).
     */
    fun serverUrl(): String? = System.getProperty("pelririx.stats.url")

    // The four values are the publisher id, advertising id, account id and install referrer;
    // StatsCallback falls back to the stored values for null ones.
    private fun addConfigParams(
        json: JsonObjectBuilder, context: Context, apid: String?, advid: String?, acid: String?, referral: String?
    ) {
        // The trailing 1 is passed through to StatsCallback, which fills the config object in
        // place.
        StatsCallback(context, acid, apid, referral, advid, 1).invoke(json)
    }

    /**
     * Startup only triggers a stats send; the config request starts separately from initRequests.
     */
    private fun processInit(context: Context) {
        sendStatsRequest(context)
    }

    /**
     * Runs the cached-event upload defined in the tasks package.
     */
    private suspend fun processStats(context: Context) {
        context.sendCachedEvents()
    }

    /**
     * Sends the events to the stats server; they are deleted locally once it accepted them.
     */
    suspend fun sendEvents(context: Context, events: List<JSONObject>) {
        // Copies the list into an ArrayList for StatsUploader, so later changes to the caller's
        // list do not affect the upload.
        StatsUploader(context, ArrayList(events)).upload()
    }

    private fun generateStatsRequest(context: Context) {
        // Sets the in-flight flag before launching, so a second sendStatsRequest returns early
        // until the flag is cleared.
        f_2.c = true
        CoroutineScope(Dispatchers.IO).launch {
            processStats(context)
        }
    }

    /**
     * Skips when a dispatch is already flagged or no network is available; in either case nothing
     * is queued for retry, and the next trigger, such as the periodic worker, tries again.
     */
    fun sendStatsRequest(context: Context) {
        if (f_2.c) {
            logd { "sendStatsRequest: currently dispatching. Wait until next round" }
            return
        }
        if (NetworkUtils.isNetworkAvailable(context)) {
            generateStatsRequest(context)
        }
    }

    /**
     * Same guard as sendStatsRequest, but for config, using f_2.b; without network it only logs.
     */
    fun sendConfigRequest(
        context: Context,
        sdkVersion: String? = null,
        appId: String? = null,
        accountId: String? = null,
        configUrl: String? = null
    ) {
        if (f_2.b) {
            logd { "sendConfigRequest: currently dispatching. Wait until next round" }
            return
        }
        if (NetworkUtils.isNetworkAvailable(context)) {
            logd { "sendConfigRequest: requesting config" }
            generateConfigRequest(
                context = context,
                sdkVersion = sdkVersion,
                appId = appId,
                accountId = accountId,
                configUrl = configUrl
            )
        } else {
            logd { "sendConfigRequest: could not request config, no internet connection" }
        }

    }

    /**
     * A blank client id means no config has succeeded yet, so the failure is also reported as
     * event_initial_config_request_failure; event_http_failure is sent in every case.
     */
    fun sendConfigBadResponseFirebaseEvents(response: NetResponse) {
        if (localPrefs.clientId.isBlank()) {
            val bundle = Bundle()
            bundle.putInt("code", response.code)
            bundle.putString("message", response.message)
            PelririxStats.sendFirebaseEvent("event_initial_config_request_failure", bundle)
        }
        val bundle = Bundle()
        bundle.putInt("code", response.code)
        bundle.putString("message", response.message)
        PelririxStats.sendFirebaseEvent("event_http_failure", bundle)
    }

    /**
     * Mirrors sendConfigBadResponseFirebaseEvents for thrown exceptions; only the message goes
     * into the bundle because there is no HTTP code.
     */
    fun sendConfigOnFaileFirebaseEvents(e: Exception) {
        if (localPrefs.clientId.isBlank()) {
            val bundle = Bundle()
            bundle.putString("message", e.message)
            PelririxStats.sendFirebaseEvent("event_initial_config_request_failure", bundle)
        }
        val bundle = Bundle()
        bundle.putString("message", e.message)
        PelririxStats.sendFirebaseEvent("event_http_failure", bundle)
    }

    /**
     * Maps the renewal count to its Firebase key; when the count has no key nothing is sent, and
     * the event is posted on the main dispatcher.
     */
    suspend fun sendSubEventToFirebase(renewCount: Int) {
        val relevantSubRenewedEventCount = getRelevantSubRenewedEventCount(renewCount)
        withContext(Dispatchers.Main) {
            relevantSubRenewedEventCount?.let { PelririxStats.sendFirebaseEvent(it.key) }
        }
    }

    /**
     * Records now as the last DAU; it is written before the events are inserted, so a failed
     * insert still counts the day as reported.
     */
    private fun setDauTimestamp() {
        val editor = localPrefs.sharedPreferences.edit()
        editor.putLong("latest_dau_timestamp", System.currentTimeMillis())
        editor.apply()
    }

    /**
     * Counts calendar midnights crossed since the stored timestamp. A DAU stored earlier today
     * gives 0, one from yesterday gives 1, one from three days ago gives 3. When nothing is stored
     * the result is 1, so the first run logs a single real DAU.
     */
    private fun timeSinceLastDauInDays(): Int {
        val latestDauTimestamp = localPrefs.sharedPreferences.getLong("latest_dau_timestamp", -1L)
        if (latestDauTimestamp == -1L) {
            return 1
        }
        return getDatesBetween(Date(latestDauTimestamp), Date(System.currentTimeMillis())).size
    }

    /**
     * Emits at most one real DAU per calendar day and backfills the days missed in between, so
     * each day since the last report gets one DAU event.
     */
    fun addDausIfMissing(context: Context) {
        val timeSinceLastDauInDays = timeSinceLastDauInDays()
        // With a gap of 3 days the list holds one real DAU for now plus 3 - 1 = 2 synthetic ones,
        // dated 24 and 48 hours before it.
        if (timeSinceLastDauInDays >= 2) {
            setDauTimestamp()
            logd { "addDausIfMissing: adding 1 DAU for today + synthetic DAU(s)" }
            val event = makeEvent(
                InternalEventKey.DAU,
                mapOf(
                    "synthetic" to false,
                    CDO_COEXIST_KEY to localPrefs.sharedPreferences.getBoolean("is_cdo_clid_received", false)
                )
            )
            val events = mutableListOf(event)
            val syntheticCount = timeSinceLastDauInDays - 1
            logd { "adding $syntheticCount synthetic DAUs" }
            // One synthetic DAU for each missed day before today
            for (day in 1..syntheticCount) {
                // Subtracts whole 24-hour blocks from the real event's time; the synthetic events
                // do not carry the result of timeSinceLastDauInDays.
                events.add(makeSyntheticDauEvent(event.time - day.toDuration(DurationUnit.DAYS).inWholeMilliseconds))
            }
            CoroutineScope(Dispatchers.IO).launch {
                insertEvents(context, events)
            }
            return
        }
        // Exactly one day has passed, so only today's real DAU is needed.
        if (timeSinceLastDauInDays == 1) {
            setDauTimestamp()
            logd { "addDausIfMissing: adding 1 DAU as synthetic = false" }
            val event = makeEvent(
                InternalEventKey.DAU,
                mapOf(
                    "synthetic" to false,
                    CDO_COEXIST_KEY to localPrefs.sharedPreferences.getBoolean("is_cdo_clid_received", false)
                )
            )
            CoroutineScope(Dispatchers.IO).launch {
                insertEvent(context, event)
            }
            return
        }
        // A gap of 0 means today's DAU was already recorded.
        logd { "addDausIfMissing: no DAUs missing" }
    }

    /**
     * Lists each midnight from start's day up to but not including end's day, so the size is the
     * number of days between them; equal days or a later start give an empty list.
     */
    private fun getDatesBetween(start: Date, end: Date): List<Date> {
        val dates: MutableList<Date> = ArrayList<Date>()

        val calendarStart = getCalendarWithoutTime(start)
        val calendarEnd = getCalendarWithoutTime(end)

        while (calendarStart.before(calendarEnd)) {
            dates.add(calendarStart.getTime())
            calendarStart.add(Calendar.DATE, 1)
        }

        return dates
    }

    /**
     * Truncates to local midnight in the default time zone. HOUR_OF_DAY is set after HOUR, so the
     * 24-hour field is what the calendar uses.
     */
    private fun getCalendarWithoutTime(date: Date): Calendar {
        val calendar: Calendar = GregorianCalendar()
        calendar.time = date
        calendar[Calendar.HOUR] = 0
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar
    }

    /**
     * Inserts on the shared database; the log lines run only after the insert returns.
     */
    suspend fun insertEvent(context: Context, event: Event) {
        val db = getDb(context)
        db.eventDao().insert(event)

        logd { "insertEvent: $event" }
        logd { "dispatchedInternalEvent: ${event.name.printableName}" }
    }

    /**
     * Spreads the list into the DAO's vararg insert, so all events go in with one call.
     */
    suspend fun insertEvents(context: Context, events: List<Event>) {
        val eventArray = events.map { it }.toTypedArray()
        val db = getDb(context)
        db.eventDao().insert(*eventArray)
    }

    /**
     * Deletes by eventId, so only the IDs of the passed events matter, not their other fields.
     */
    suspend fun deleteEvents(context: Context, events: List<Event>) {
        val eventIds = events.map { it.eventId }
        val db = getDb(context)
        db.eventDao().deleteByEventIds(eventIds)
    }

    /**
     * The batch size comes from "log_batch", 50 by default; which rows are returned depends on the
     * DAO's getBatch query.
     */
    suspend fun getEvents(context: Context): List<Event> {
        val db = getDb(context)
        val logbatch = prefs(context).sharedPreferences.getInt("log_batch", 50)
        return db.eventDao().getBatch(logbatch)
    }

    /**
     * Null or blank ids are ignored; the insert runs fire-and-forget on IO, so the caller cannot
     * tell when or whether it finished.
     */
    fun insertIapEventFromOrderId(context: Context, orderId: String?) {
        if (!orderId.isNullOrBlank()) {
            CoroutineScope(Dispatchers.IO).launch {
                // Create IAP event from orderId
                getDb(context).iapEventDao().insert(IapEvent(orderId = orderId))
            }
        }
    }

    /**
     * Checks existence first, so a repeated order id leaves the stored row, including its renew
     * count, unchanged.
     */
    suspend fun insertSubEvent(context: Context, subEvent: SubEvent) {
        val db = getDb(context)
        val exists = db.subEventDao().existsByOrderId(subEvent.orderId)
        if (exists) {
            return
        }
        db.subEventDao().insert(subEvent)
    }

    /**
     * Sets the stored renew count for the row with this order id.
     */
    suspend fun updateSubEvent(context: Context, orderId: String, renewCount: Int) {
        val db = getDb(context)
        db.subEventDao().updateRenewCount(orderId, renewCount)
    }

    suspend fun deleteSubEvent(context: Context, orderId: String) {
        val db = getDb(context)
        db.subEventDao().deleteByOrderId(orderId)
    }

    suspend fun deleteIapEvent(context: Context, orderId: String) {
        val db = getDb(context)
        db.iapEventDao().deleteByOrderId(orderId)
    }

    suspend fun getAllIapEvents(context: Context): List<IapEvent> {
        val db = getDb(context)
        return db.iapEventDao().getAll()
    }

    suspend fun getAllSubEvents(context: Context): List<SubEvent> {
        val db = getDb(context)
        return db.subEventDao().getAll()
    }

    suspend fun getSubEvent(context: Context, orderId: String): SubEvent? {
        val db = getDb(context)
        return db.subEventDao().getByOrderId(orderId)
    }

    /**
     * Only ids with a "..<number>" suffix give a non-zero renew count, so other ids never reach
     * handleSubEvent.
     */
    fun processSubEvent(context: Context, orderId: String?) {
        if (orderId.isNullOrBlank()) {
            return
        }

        val subEvent = makeSubEventFromOrderId(orderId)
        if (subEvent.orderId.isNotBlank() && subEvent.renewCount != 0) {
            CoroutineScope(Dispatchers.IO).launch {
                handleSubEvent(context, subEvent)
            }
        }
    }

    /**
     * Runs cancelPurchases on IO without waiting; the two lists are the currently held IAP and
     * subscription order ids.
     */
    fun processCanceledPurchases(context: Context, listOfCurrentIapOrderIds: List<String>, listOfCurrentExtractedSubsOrderIds: List<String>) {
        CoroutineScope(Dispatchers.IO).launch {
            context.cancelPurchases(listOfCurrentIapOrderIds, listOfCurrentExtractedSubsOrderIds)
        }
    }

    /**
     * Splits an id of the form "<base>..<n>" into the base and n + 1. For example "abc..2" gives
     * orderId "abc" and renewCount 3, while "abc" with no suffix keeps the whole id and renewCount
     * 0. The first group is greedy, so the last ".." in the id is the split point.
     */
    fun makeSubEventFromOrderId(orderId: String): SubEvent {
        val regex = Regex("^(.*)\\.\\.(\\d+)$")
        var productId = orderId
        var renewCount = 0

        regex.find(orderId)?.let { matchResult ->
            // Get everything before the ".." (excluding ".." and the number)
            productId = matchResult.groupValues[1]
            // Get the number after ".."
            val afterDoubleDot = matchResult.groupValues[2].toInt()
            renewCount = afterDoubleDot + 1
        }

        return SubEvent(
            orderId = productId,
            renewCount = renewCount,
        )
    }

    /**
     * Runs loadOrderIds on the IO dispatcher and returns its pair of order-id collections.
     */
    suspend fun extractCanceledPurchasesOrderIdSets(context: Context, listOfCurrentIapOrderIds: List<String>, listOfCurrentExtractedSubsOrderIds: List<String>): Pair<Set<String?>, Collection<String?>> {
        return withContext(Dispatchers.IO) {
            context.loadOrderIds(listOfCurrentIapOrderIds, listOfCurrentExtractedSubsOrderIds)
        }
    }

    /**
     * Works on a copy, so the caller's map is left untouched; each removal is logged as an error.
     */
    fun removeNullKeyEntriesFromMap(optionalParams: Map<String, Any?>): MutableMap<String, Any?> {
        val mutableMap = optionalParams.toMutableMap()
        val nullKeys = mutableMap.keys.filter { it == null }

        nullKeys.forEach { key ->
            mutableMap.remove(key)
            loge { "Removed key value pair with a null key from optional param map" }
        }

        return mutableMap
    }

    /**
     * File writing can only be switched on API 26 and above; on older devices the call does
     * nothing.
     */
    fun enableFileWriting(context: Context, enabled: Boolean) {
        if (Build.VERSION.SDK_INT >= 26) {
            StatsLogger.enableFileWriting(context, enabled)
        }
    }

    fun getAdvertiserId(context: Context, onCompleteListener: (String?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // Any failure, for example no Play services or ad tracking blocked, gives a null id;
            // the listener is always called, on an IO thread.
            // A found id is stored by AdvertisingIdSaver before it is handed on.
            val info = try {
                AdvertisingIdClient.getAdvertisingIdInfo(context)
            } catch (e: Exception) {
                null
            }
            if (info != null) AdvertisingIdSaver(info, context, onCompleteListener).save() else onCompleteListener(null)
        }
    }

    /**
     * Trims both build fields into one string, for example "model=M1,manufacturer=Maker".
     */
    fun getAndroidModelManufacturer(): String {
        return "model=${Build.MODEL.trim()},manufacturer=${Build.MANUFACTURER.trim()}"
    }

    fun getAndroidVersion(): String {
        return Build.VERSION.RELEASE
    }

    fun getApplicationId(context: Context): String {
        return context.applicationContext.packageName
    }

    /**
     * networkOperator is the MCC followed by the MNC, so the first three digits are the MCC;
     * "12345" gives 123. An empty operator, such as a device without a SIM, gives 0.
     */
    fun getMcc(context: Context): Int {
        val telephonyManager = ContextCompat.getSystemService(context, TelephonyManager::class.java)!!
        val networkOperator = telephonyManager.networkOperator
        if (!TextUtils.isEmpty(networkOperator)) {
            return networkOperator!!.substring(0, 3).toInt()
        }
        return 0
    }

    /**
     * Everything after the MCC is the MNC, two or three digits, so "12345" gives 45.
     */
    fun getMnc(context: Context): Int {
        val telephonyManager = ContextCompat.getSystemService(context, TelephonyManager::class.java)!!
        val networkOperator = telephonyManager.networkOperator
        if (!TextUtils.isEmpty(networkOperator)) {
            return networkOperator!!.substring(3).toInt()
        }
        return 0
    }

    /**
     * Uses the public API on Android 9 and above, and reflection into ActivityThread on older
     * versions. Any reflection failure is logged and returns null.
     */
    fun getProcessName(): String? {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName()
        }
        return try {
            val declaredMethod = Class.forName("android.app.ActivityThread")
                .getDeclaredMethod("currentProcessName")
            declaredMethod.invoke(null) as String
        } catch (e: Exception) {
            loge(e) { e.message ?: "getProcessName: exception" }
            null
        }
    }

    /**
     * A fixed list of the five ad-impression Firebase keys, in order.
     */
    fun getRelevantAdImpressionEvents(): List<FirebaseKey> {
        return listOf(
            FirebaseKey.AdImpression,
            FirebaseKey.AdImpression2,
            FirebaseKey.AdImpression3,
            FirebaseKey.AdImpression4,
            FirebaseKey.AdImpression5
        )
    }

    /**
     * Returns the retention keys not yet reported, judged by whole days since the stored install
     * time. Each reported key moves the stored high-water mark forward.
     */
    fun getRelevantRetentionEvents(context: Context): ArrayList<FirebaseKey> {
        val prefs = prefs(context)
        val currentTimeMillis = System.currentTimeMillis()
        var installedTimestamp = prefs.sharedPreferences.getLong("installed_timestamp_seconds", 0L)
        val sharedPreferences = prefs.sharedPreferences
        // The first call stores now as the install time, so it finds no time elapsed and returns
        // an empty list.
        if (installedTimestamp <= 0L) {
            installedTimestamp = System.currentTimeMillis()
            val editor = sharedPreferences.edit()
            editor.putLong("installed_timestamp_seconds", installedTimestamp)
            editor.apply()
        }
        val timeSinceInstall = currentTimeMillis - installedTimestamp
        val events = ArrayList<FirebaseKey>()
        if (timeSinceInstall > 0L) {
            // Whole days are truncated, so 47 hours since install counts as day 1.
            val daysSinceInstall = TimeUnit.DAYS.convert(timeSinceInstall, TimeUnit.MILLISECONDS)
            var highestReportedDay = 0
            val lastReportedDay = sharedPreferences.getInt("daysSinceAppInstallLastReportedValue", 0)
            for (retention in getRelevantAvStatsRetentionEvents(daysSinceInstall, lastReportedDay)) {
                // Adds a key only when its day exceeds every day kept so far, so a repeated or
                // earlier day in the returned list is dropped.
                if (retention.triggeredOnDay > highestReportedDay) {
                    highestReportedDay = retention.triggeredOnDay
                    events.add(retention)
                }
            }
            // Saving the highest reported day keeps the same keys from being returned again on
            // later calls.
            if (highestReportedDay > lastReportedDay) {
                val editor = sharedPreferences.edit()
                editor.putInt("daysSinceAppInstallLastReportedValue", highestReportedDay)
                editor.apply()
            }
        }
        return events
    }

    /**
     * Reads an Android system property by reflection. Only "true", in any case, gives true; an
     * unset property or a failed lookup gives false.
     */
    fun getSystemDebugProperty(key: String): Boolean {
        var value: String? = null
        try {
            value = Class.forName("android.os.SystemProperties")
                .getMethod("get", String::class.java)
                .invoke(null, key) as String
        } catch (e: Exception) {
            loge(e) { e.message ?: "getSystemStatsDebugProperty: exception" }
        }
        return java.lang.Boolean.parseBoolean(value)
    }

    /**
     * Suspends until the "cfgGuid" preference holds a value starting with "b1-". If it already
     * does, it resumes at once and unregisters the listener; otherwise resuming is left to
     * CfgGuidListener, which holds the continuation.
     */
    suspend fun getValidCdoClientId(context: Context): String = suspendCoroutine { continuation ->
        val sharedPreferences = context.getSharedPreferences("cdo_prefs_unsec", Context.MODE_PRIVATE)
        cdoSharedPreferenceChangeListener = CfgGuidListener(sharedPreferences, continuation)
        sharedPreferences.registerOnSharedPreferenceChangeListener(cdoSharedPreferenceChangeListener)
        val clientId = sharedPreferences.getString("cfgGuid", "") ?: ""
        if (clientId.startsWith("b1-")) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(cdoSharedPreferenceChangeListener)
            continuation.resume(clientId)
        }
    }

    /**
     * Uses the 64-bit longVersionCode on Android 9 and above; if the package cannot be found it
     * returns 0.
     */
    fun getVersionCode(context: Context): Long {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            if (Build.VERSION.SDK_INT >= 28) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            loge(e) { e.message ?: "getVersionCode: PackageManager.NameNotFoundException" }
            0L
        }
    }

    /**
     * Returns null when the package cannot be found, or when no versionName is set.
     */
    fun getVersionName(context: Context): String? {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            loge(e) { e.message ?: "getVersionName: PackageManager.NameNotFoundException" }
            null
        }
    }

    /**
     * Returns true only when both the account and app id meta-data strings are present in the
     * manifest; an app with no meta-data block gives false.
     */
    fun isCdoPResent(context: Context): Boolean {
        val applicationInfo = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val metaData = applicationInfo.metaData ?: return false
        val accountId = metaData.getString("com.calldorado.AccountId")
        val appId = metaData.getString("com.calldorado.AppId")
        return accountId != null && appId != null
    }
}
