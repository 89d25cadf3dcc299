/*
 * Gathers several unrelated helpers in one class. The constructor used picks the role and decides
 * what the shared fields state, source, target and options hold. The roles are: truncated HMAC
 * tags, building and checking an AES-256-GCM key spec and creating its key in the Android
 * keystore, filling segment name templates, sharing HTTP/2 flow-control windows across streams,
 * navigation destination lookup and deep-link matching, saving back-stack entry state, RTSP Basic
 * or Digest authorization headers, reading stored in-app message rows, telling weakly held
 * listeners about network-type changes, and handling a billing override result. Each method casts
 * the fields back to the types its own constructor stored, so it only works on an instance built
 * by the matching constructor.
 */
package app.support

import android.content.Context
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import android.util.Base64
import buffer.Buffer
import bundles.BundleReader
import callback.ResultConsumer
import channel.OverflowPolicy
import collection.IntKeyMap
import collection.IntKeyMapIterator
import collectionsext.ArraysExt
import collectionsext.CollectionsExt
import com.android.billingclient.api.BillingResult
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzcs
import com.google.android.gms.internal.play_billing.zzie
import com.onesignal.e1_2
import com.onesignal.h0
import com.onesignal.k1_2
import com.onesignal.l0_2
import deeplink.DeepLinkRequest
import enums.Ordinals
import flow.UpstreamFlow
import hmac.ThreadLocalMac
import http2.FrameWriter
import http2.Http2Transport
import http2.StreamWindow
import http2.WriteStatus
import keystore.KeyStoreLock
import ktx.Bundles
import ktx.OnceSequence
import ktx.Sequences
import navigation.BackStackEntry
import navigation.DeepLinkMatch
import navigation.Destination
import navigation.Graph
import navimpl.NodeIterator
import network.NetworkTypeListener
import parsing.ParserException
import prf.MacComputer
import registry.StateRegistryController
import rtsp.RtspChannel
import rtsp.RtspMessages
import rtsp.RtspUserInfo
import savedstate.SavedStateErrors
import securekey.MasterKeyInfo
import strings.Concat
import text.StringJoins
import kotlin.coroutines.CoroutineContext
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.ProviderException
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeoutException
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONArray
import org.json.JSONException

@Suppress("UNCHECKED_CAST")
class AppHelper : zzcs<Any?>, MacComputer {

    /**
     * Meaning depends on the constructor: HTTP/2 window size, maximum HMAC tag length, template
     * piece count, key scheme (0 or 1), billing response code, navigation destination id, RTSP
     * auth mechanism (1 Basic, 2 Digest) or the current network type.
     */
    @JvmField
    var state: Int = 0

    /**
     * Main input of the active role, such as the per-thread Mac holder, the HTTP/2 transport, the
     * navigation graph, the entry id, the RTSP realm, the main-thread Handler or the master key
     * alias; every constructor assigns it.
     */
    @JvmField
    val source: Any?

    @JvmField
    var target: Any? = null

    /**
     * In the network-type role this plain object is the lock, which is why setStateAndNotify and
     * readState both synchronize on it.
     */
    @JvmField
    var options: Any? = null

    companion object {
        /**
         * Shared network-type helper, created lazily by getHelper and then reused.
         */
        @JvmField
        var sInstance: AppHelper? = null

        @JvmStatic
        fun logSuccessfulPost(helper: AppHelper, messageId: String, response: String) {
            // Joins the id and the raw response into one line; id m1 with response {} gives
            // "Successful post for in-app message m1 request: {}".
            val message = "Successful post for in-app message " + messageId + " request: " + response
            com.onesignal.l_2.e(message)
        }

        @JvmStatic
        fun setStateAndNotify(helper: AppHelper, state: Int) {
            // Compare and set happen under the options lock so concurrent updates see one
            // consistent value; an unchanged state returns early, so listeners never hear a
            // repeat.
            synchronized(helper.options!!) {
                if (helper.state == state) {
                    return
                }
                helper.state = state
            }
            // Listeners are notified outside the lock. The list is copy-on-write, so the iterator
            // walks a snapshot and removing a cleared reference in the middle of the loop does not
            // disturb it.
            val listeners = helper.target as CopyOnWriteArrayList<Reference<*>>
            val iterator = listeners.iterator()
            while (iterator.hasNext()) {
                val reference: Reference<*> = iterator.next() as WeakReference<*>
                val listener = reference.get() as NetworkTypeListener?
                if (listener != null) {
                    listener.onNetworkTypeChanged(state)
                    continue
                }
                // Drop listeners that have been garbage collected
                listeners.remove(reference)
            }
        }

        @JvmStatic
        fun logPostError(helper: AppHelper, messageId: String, statusCode: Int, response: String) {
            // Status 404, id m1 and response body give "Encountered a 404 error while attempting
            // in-app message m1 request: body".
            val message = StringJoins.appendAndBuild(
                StringBuilder("Encountered a ").append(statusCode)
                    .append(" error while attempting in-app message ").append(messageId),
                " request: ",
                response
            )
            com.onesignal.l_2.f(message)
        }

        @JvmStatic
        fun getHelper(context: Context): AppHelper {
            // The class lock makes creation happen once. Later calls return the same instance and
            // ignore their context, so the connectivity receiver is registered only with the first
            // context passed.
            synchronized(AppHelper::class.java) {
                if (sInstance == null) {
                    sInstance = AppHelper(context, 0)
                }
                return sInstance!!
            }
        }
    }

    /**
     * Digest role: state is the mechanism, source the realm, target the nonce and options the
     * opaque value, all read by buildAuthorizationHeader.
     */
    constructor(state: Int, realm: String, nonce: String, opaque: String) {
        this.state = state
        source = realm
        target = nonce
        options = opaque
    }

    /**
     * Plain holder: the label goes to options and the two lists to source and target.
     */
    constructor(state: Int, label: String, first: ArrayList<*>, second: ArrayList<*>) {
        this.state = state
        options = label
        source = first
        target = second
    }

    /**
     * Captures a back-stack entry for saving: its id, destination id and arguments, plus a fresh
     * bundle that the entry's saved-state controller fills through performSave.
     */
    constructor(entry: BackStackEntry, destinationId: Int) {
        source = entry.id
        this.state = destinationId
        val impl = entry.impl
        target = impl.arguments()
        val bundle = Bundles.bundleOf()
        options = bundle
        (impl.registryController as StateRegistryController).performSave(bundle)
    }

    /**
     * Navigation role: source is the owning graph and target maps destination ids to the graph's
     * direct children, which findDestination consults first.
     */
    constructor(graph: Graph) {
        source = graph
        target = IntKeyMap(0)
    }

    /**
     * HTTP/2 writer role. 65535 is the default initial flow-control window. Options is a
     * StreamWindow made with id 0 and the same window, and writeData, flushWindow and flushBuffers
     * use it as the connection-wide window.
     */
    constructor(transport: Http2Transport, frameWriter: FrameWriter) {
        source = transport
        target = frameWriter
        state = 65535
        options = StreamWindow(this, 0, 65535, null)
    }

    /**
     * Stores the upstream flow with its overflow policy and context; state holds the capacity.
     */
    constructor(flow: UpstreamFlow, capacity: Int, overflow: OverflowPolicy, coroutineContext: CoroutineContext) {
        source = flow
        this.state = capacity
        target = overflow
        options = coroutineContext
    }

    /**
     * Kind 8 prepares a master-key builder with a fixed alias in source, leaving state at scheme 0
     * and target without a spec. Any other kind sets up the network-type helper and registers a
     * connectivity-change receiver built with this instance.
     */
    constructor(context: Context, kind: Int) {
        if (kind == 8) {
            options = context.applicationContext
            source = "_androidx_security_master_key_"
        } else {
            source = Handler(Looper.getMainLooper())
            target = CopyOnWriteArrayList<Reference<*>>()
            options = Any()
            state = 0
            val intentFilter = IntentFilter()
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
            context.registerReceiver(com.facebook.internal.c_2(this, 1), intentFilter)
        }
    }

    /**
     * Rebuilds the four fields from a bundle under the nav-entry-state keys; each key is required,
     * and a missing string or bundle goes to SavedStateErrors.missingKey.
     */
    constructor(state: Bundle) {
        source = state.getString("nav-entry-state:id")
            ?: SavedStateErrors.missingKey("nav-entry-state:id")
        this.state = BundleReader.requireInt(state, "nav-entry-state:destination-id")
        target = state.getBundle("nav-entry-state:args")
            ?: SavedStateErrors.missingKey("nav-entry-state:args")
        options = state.getBundle("nav-entry-state:saved-state")
            ?: SavedStateErrors.missingKey("nav-entry-state:saved-state")
    }

    /**
     * Billing override role: the response code stays in state and is reused when zzb gets a
     * positive override value.
     */
    constructor(
        billingClient: com.android.billingclient.api.j_2,
        responseCode: Int,
        consumer: ResultConsumer,
        fallback: Runnable
    ) {
        this.state = responseCode
        source = consumer
        target = fallback
        options = billingClient
    }

    /**
     * Source keeps the repository that load queries.
     */
    constructor(first: com.onesignal.l_2, second: com.onesignal.l_2, repository: k1_2) {
        state = 0
        source = repository
        target = first
        options = second
    }

    @Throws(GeneralSecurityException::class)
    constructor(algorithm: String, key: SecretKeySpec) {
        source = ThreadLocalMac(this)
        if (!androidx.datastore.preferences.protobuf.g_2.c(2)) {
            throw GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.")
        }
        target = algorithm
        options = key
        if (key.encoded.size < 16) {
            throw InvalidAlgorithmParameterException("key size too small, need at least 16 bytes")
        }
        // Maximum tag size in bytes for each supported algorithm
        if (algorithm == "HMACSHA1") {
            this.state = 20
        } else if (algorithm == "HMACSHA224") {
            this.state = 28
        } else if (algorithm == "HMACSHA256") {
            this.state = 32
        } else if (algorithm == "HMACSHA384") {
            this.state = 48
        } else if (algorithm == "HMACSHA512") {
            this.state = 64
        } else {
            throw NoSuchAlgorithmException("unknown Hmac algorithm: " + algorithm)
        }
        (source as ThreadLocalMac).get()
    }

    /**
     * Template role: segments holds count+1 literal pieces, while identifiers and formats hold
     * count entries each; formatTemplate reads all of them.
     */
    constructor(segments: Array<String>, identifiers: IntArray, formats: Array<String>, count: Int) {
        source = segments
        target = identifiers
        options = formats
        this.state = count
    }

    @Throws(InvalidAlgorithmParameterException::class)
    override fun computeMac(length: Int, data: ByteArray): ByteArray {
        if (length > state) {
            throw InvalidAlgorithmParameterException("tag size too big")
        }
        val macs = source as ThreadLocalMac
        (macs.get() as Mac).update(data)
        return Arrays.copyOf((macs.get() as Mac).doFinal(), length)
    }

    @Throws(GeneralSecurityException::class)
    fun createAesGcmKey(): MasterKeyInfo {
        val scheme = state
        if (scheme == 0 && (target as KeyGenParameterSpec?) == null) {
            throw IllegalArgumentException("build() called before setKeyGenParameterSpec or setKeyScheme.")
        }
        if (scheme == 1) {
            target = KeyGenParameterSpec.Builder(source as String, 3)
                .setBlockModes("GCM")
                .setEncryptionPaddings("NoPadding")
                .setKeySize(256)
                .build()
        }
        val spec = target as KeyGenParameterSpec?
            ?: throw NullPointerException("KeyGenParameterSpec was null after build() check")
        if (spec.keySize != 256) {
            throw IllegalArgumentException("invalid key size, want 256 bits got " + spec.keySize + " bits")
        }
        if (!Arrays.equals(spec.blockModes, arrayOf("GCM"))) {
            throw IllegalArgumentException("invalid block mode, want GCM got " + Arrays.toString(spec.blockModes))
        }
        if (spec.purposes != 3) {
            throw IllegalArgumentException(
                "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got " + spec.purposes
            )
        }
        if (!Arrays.equals(spec.encryptionPaddings, arrayOf("NoPadding"))) {
            throw IllegalArgumentException(
                "invalid padding mode, want NoPadding got " + Arrays.toString(spec.encryptionPaddings)
            )
        }
        // Time-bound user authentication is accepted, but a validity of zero or less would mean
        // authentication on every use, and that is refused.
        if (spec.isUserAuthenticationRequired && spec.userAuthenticationValidityDurationSeconds < 1) {
            throw IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)")
        }
        // The shared lock keeps the alias check and key generation together, so two callers cannot
        // both find the alias missing and both generate a key.
        synchronized(KeyStoreLock.LOCK) {
            val keystoreAlias = spec.keystoreAlias
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // Loading with null opens the Android keystore, which takes no stream or password.
            keyStore.load(null)
            if (!keyStore.containsAlias(keystoreAlias)) {
                try {
                    val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                    keyGenerator.init(spec)
                    keyGenerator.generateKey()
                } catch (providerException: ProviderException) {
                    // Provider failures during generation are rethrown as the checked
                    // GeneralSecurityException this method declares.
                    throw GeneralSecurityException(providerException.message, providerException)
                }
            }
        }
        val keystoreAlias = spec.keystoreAlias
        return MasterKeyInfo(keystoreAlias, target as KeyGenParameterSpec)
    }

    /**
     * Joins literal pieces and substituted values. With pieces ["seg-", "-", ".m4s"], identifiers
     * [1, 2], formats [unused, "%05d"], count 2, id "v1" and segment 7, the loop builds
     * "seg-v1-00007" and the closing piece gives "seg-v1-00007.m4s".
     */
    fun formatTemplate(representationId: String, segmentNumber: Long, bandwidth: Int, time: Long): String {
        val sb = StringBuilder()
        for (i in 0 until state) {
            sb.append((source as Array<String>)[i])
            val identifier = (target as IntArray)[i]
            // Identifier 1 inserts the id as is; 2, 3 and 4 apply that slot's format to the
            // segment number, bandwidth or time; any other value adds only the literal piece.
            if (identifier == 1) {
                sb.append(representationId)
            } else if (identifier == 2) {
                sb.append(String.format(Locale.US, (options as Array<String>)[i], segmentNumber))
            } else if (identifier == 3) {
                sb.append(String.format(Locale.US, (options as Array<String>)[i], bandwidth))
            } else if (identifier == 4) {
                sb.append(String.format(Locale.US, (options as Array<String>)[i], time))
            }
        }
        // The piece after the last identifier closes the result, which is why source holds one
        // more entry than state.
        sb.append((source as Array<String>)[state])
        return sb.toString()
    }

    /**
     * Sends at most the smaller of the stream window and the connection window. Data is written
     * directly only when nothing is queued yet, so new bytes never overtake queued ones.
     */
    fun writeData(outFinished: Boolean, stream: StreamWindow, data: Buffer, flush: Boolean) {
        com.bumptech.glide.f_2.l(data, "source")
        val window = Math.min(stream.window, (stream.controller.options as StreamWindow).window)
        val pending = stream.pendingBuffer
        val hasPending = pending.size > 0L
        val size = data.size.toInt()
        if (!hasPending && window >= size) {
            // The whole payload fits, so it goes out as one frame carrying the caller's
            // end-of-stream flag.
            stream.writeFrame(size, outFinished, data)
        } else {
            // Send what the window allows and queue the rest
            if (!hasPending && window > 0) {
                stream.writeFrame(window, false, data)
            }
            pending.write(data, data.size.toInt().toLong())
            // End-of-stream is remembered for the queued bytes and stays set once set.
            stream.pendingEndOfStream = outFinished or stream.pendingEndOfStream
        }
        if (flush) {
            try {
                (target as FrameWriter).flush()
            } catch (ioException: IOException) {
                // A flush IOException is rethrown unchecked, because this method declares no
                // checked exceptions.
                throw RuntimeException(ioException)
            }
        }
    }

    fun findDestination(id: Int, excluded: Destination?, matchingDest: Destination?, searchChildren: Boolean): Destination? {
        val nodes = target as IntKeyMap
        // Looks in this graph's own children first.
        var found = nodes.get(id) as Destination?
        var result: Destination? = null
        if (matchingDest != null) {
            // With matchingDest given, a hit only counts if it is that same object under the same
            // parent; otherwise the search goes on.
            if (found == matchingDest && found?.parent == matchingDest.parent) {
                return found
            }
            found = null
        } else if (found != null) {
            return found
        }
        val graph = source as Graph
        // Searches child graphs depth first, skipping the one the search came from; the first
        // non-null hit ends the loop.
        if (searchChildren) {
            val iterator = (Sequences.asSequence(IntKeyMapIterator(nodes, 0)) as OnceSequence).iterator()
            do {
                if (!iterator.hasNext()) {
                    found = null
                    break
                }
                val child = iterator.next() as Destination
                found = if (child is Graph && child != excluded) {
                    child.impl.findDestination(id, graph, matchingDest, true)
                } else {
                    null
                }
            } while (found == null)
        }
        if (found == null) {
            // Nothing found below, so the parent graph is asked. This graph is passed as excluded
            // so the parent does not search back down into it.
            val parent = graph.parent
            if (parent != null && parent != excluded) {
                result = parent.impl.findDestination(id, graph, matchingDest, searchChildren)
            }
        } else {
            result = found
        }
        return result
    }

    @Throws(ParserException::class)
    fun buildAuthorizationHeader(userInfo: RtspUserInfo, uri: Uri, method: Int): String {
        // Mechanism 1 falls through to Basic at the end, 2 builds Digest, and anything else is a
        // ParserException.
        val mechanism = state
        if (mechanism != 1) {
            if (mechanism != 2) {
                throw ParserException(null, UnsupportedOperationException(), false, 4)
            }
            val nonce = target as String
            val realm = source as String
            try {
                val md5 = MessageDigest.getInstance("MD5")
                val methodName = RtspMessages.methodName(method)
                val credentials = userInfo.username + ":" + realm + ":" + userInfo.password
                val charset: Charset = RtspChannel.CHARSET
                // The response is MD5 of hex(MD5(user:realm:password)) + ":" + nonce + ":" +
                // hex(MD5(method:uri)), with every string encoded in the RTSP charset.
                val response = MediaUtil.toHexString(
                    md5.digest(
                        (MediaUtil.toHexString(md5.digest(credentials.toByteArray(charset))) + ":" + nonce + ":"
                                + MediaUtil.toHexString(md5.digest((methodName + ":" + uri).toByteArray(charset))))
                            .toByteArray(charset)
                    )
                )
                val opaque = options as String
                // A present opaque value is echoed back as the last field of the header.
                return if (opaque.isEmpty()) {
                    String.format(
                        Locale.US,
                        "Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\"",
                        userInfo.username, realm, nonce, uri, response
                    )
                } else {
                    String.format(
                        Locale.US,
                        "Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\", opaque=\"%s\"",
                        userInfo.username, realm, nonce, uri, response, opaque
                    )
                }
            } catch (noSuchAlgorithmException: NoSuchAlgorithmException) {
                // A missing MD5 provider surfaces as the same ParserException type as an unknown
                // mechanism.
                throw ParserException(null, noSuchAlgorithmException, false, 4)
            }
        }
        // Basic credentials are the Base64 of username:password in the RTSP charset, prefixed with
        // "Basic ".
        val encoded = Base64.encodeToString((userInfo.username + ":" + userInfo.password).toByteArray(RtspChannel.CHARSET), 0)
        return Concat.concat("Basic ", encoded)
    }

    @Synchronized
    fun load(): ArrayList<h0> {
        val arrayList = ArrayList<h0>()
        var cursor: Cursor? = null
        try {
            cursor = (source as k1_2).J("in_app_message", null, null, null, null)
            if (cursor.moveToFirst()) {
                do {
                    val messageId = cursor.getString(cursor.getColumnIndex("message_id"))
                    val clickIdsJson = cursor.getString(cursor.getColumnIndex("click_ids"))
                    val displayQuantity = cursor.getInt(cursor.getColumnIndex("display_quantity"))
                    val lastDisplay = cursor.getLong(cursor.getColumnIndex("last_display"))
                    val displayedInSession = cursor.getInt(cursor.getColumnIndex("displayed_in_session")) == 1
                    val array = JSONArray(clickIdsJson)
                    val clickIds = HashSet<String>()
                    for (i in 0 until array.length()) {
                        clickIds.add(array.getString(i))
                    }
                    // Display count and last display time go into a fresh l0_2 whose other fields
                    // are fixed at 1, 0 and false.
                    val redisplayStats = l0_2(0)
                    redisplayStats.c = 1
                    redisplayStats.d = 0L
                    redisplayStats.e = false
                    redisplayStats.b = displayQuantity
                    redisplayStats.a = lastDisplay
                    val message = h0(messageId)
                    message.h = false
                    message.d = clickIds
                    message.g = displayedInSession
                    message.e = redisplayStats
                    arrayList.add(message)
                } while (cursor.moveToNext())
            }
        } catch (jSONException: JSONException) {
            // A JSONException in any row stops reading there; the rows read before it are still
            // returned.
            e1_2.b(3, "Generating JSONArray from iam click ids:JSON Failed.", jSONException)
        } finally {
            // The cursor is closed on success and on failure alike, unless the query itself
            // returned none.
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        }
        return arrayList
    }

    fun readState(): Int {
        // Reads under the same lock that setStateAndNotify writes under, so the latest network
        // type is seen.
        synchronized(options!!) {
            return state
        }
    }

    /**
     * Collects deep-link matches from every child except lastVisited and keeps the greatest. If
     * searchParent is set, it also asks the parent, excluding this graph. The result is the
     * greatest of bestMatch, that child match and the parent match by DeepLinkMatch's ordering, or
     * null when all three are null.
     */
    fun findNextDestination(
        bestMatch: DeepLinkMatch?,
        request: DeepLinkRequest,
        searchParent: Boolean,
        lastVisited: Destination
    ): DeepLinkMatch? {
        val matches = ArrayList<DeepLinkMatch>()
        val graph = source as Graph
        val iterator = graph.iterator()
        while (true) {
            val nodes = iterator as NodeIterator
            if (!nodes.hasNext()) {
                break
            }
            val child = nodes.next() as Destination
            var childMatch: DeepLinkMatch? = null
            if (child != lastVisited) {
                childMatch = child.matchDeepLink(request)
            }
            if (childMatch != null) {
                matches.add(childMatch)
            }
        }
        val bestChildMatch = CollectionsExt.maxOrNull(matches) as DeepLinkMatch?
        val parent = graph.parent
        val parentMatch = if (parent != null && searchParent && parent != lastVisited) {
            parent.matchDeepLinkExcluding(request, graph)
        } else {
            null
        }
        return CollectionsExt.maxOrNull(
            ArraysExt.filterNotNull(arrayOf<DeepLinkMatch?>(bestMatch, bestChildMatch, parentMatch))
        ) as DeepLinkMatch?
    }

    /**
     * Selects the built-in AES-256-GCM scheme (state 1) for createAesGcmKey. It is refused once an
     * explicit spec has been set, so the two choices never mix.
     */
    fun setAes256GcmScheme() {
        if (Ordinals.ordinal(1) != 0) {
            throw IllegalArgumentException("Unsupported scheme: " + "AES256_GCM")
        }
        if ((target as KeyGenParameterSpec?) != null) {
            throw IllegalArgumentException("KeyScheme set after setting a KeyGenParamSpec")
        }
        state = 1
    }

    fun flushWindow(stream: StreamWindow?, delta: Int) {
        if (stream == null) {
            // A null stream means the connection window was updated
            (options as StreamWindow).incrementWindow(delta)
            flushBuffers()
        } else {
            // For one stream, queued bytes are written up to the smaller of its new window and the
            // connection window, and the writer is flushed only if a frame actually went out.
            stream.incrementWindow(delta)
            val writeStatus = WriteStatus()
            stream.writeBytes(Math.min(stream.window, (stream.controller.options as StreamWindow).window), writeStatus)
            if (writeStatus.numWrites > 0) {
                try {
                    (target as FrameWriter).flush()
                } catch (ioException: IOException) {
                    throw RuntimeException(ioException)
                }
            }
        }
    }

    fun flushBuffers() {
        val transport = source as Http2Transport
        // Shuffling the array through its list view changes which streams get the rounded-up
        // shares first on each call.
        val streams = transport.activeStreams()
        Collections.shuffle(streams.asList())
        var connectionWindow = (options as StreamWindow).window
        var length = streams.size
        // Share the connection window evenly among streams that still have pending data
        while (length > 0 && connectionWindow > 0) {
            // With a connection window of 100 and three streams, the share is ceil(100/3) = 34. A
            // stream with only 20 queued bytes takes 20 and drops out. The other two take 34 each,
            // leaving 12. The next round shares ceil(12/2) = 6 between them, and the window
            // reaches 0.
            val share = Math.ceil((connectionWindow.toFloat() / length).toDouble()).toInt()
            var next = 0
            var i = 0
            while (i < length && connectionWindow > 0) {
                val stream = streams[i]
                val window = stream.window
                val pending = stream.pendingBuffer
                // A stream's grant is limited by its own window, its queued bytes minus what it
                // already holds this call, the round's share and what is left of the connection
                // window.
                val bytes = Math.min(
                    connectionWindow,
                    Math.min(Math.max(0, Math.min(window, pending.size.toInt())) - stream.allocatedBytes, share)
                )
                if (bytes > 0) {
                    stream.allocatedBytes += bytes
                    connectionWindow -= bytes
                }
                // Streams that can still take more are compacted to the front, and length shrinks
                // to their count for the next round.
                if (Math.max(0, Math.min(stream.window, pending.size.toInt())) - stream.allocatedBytes > 0) {
                    streams[next] = stream
                    next++
                }
                i++
            }
            length = next
        }
        val writeStatus = WriteStatus()
        // A second pass writes each stream's allocation and zeroes it, so the next call starts
        // from nothing.
        for (stream in transport.activeStreams()) {
            stream.writeBytes(stream.allocatedBytes, writeStatus)
            stream.allocatedBytes = 0
        }
        if (writeStatus.numWrites > 0) {
            try {
                (target as FrameWriter).flush()
            } catch (ioException: IOException) {
                throw RuntimeException(ioException)
            }
        }
    }

    /**
     * Failure path of the override lookup. A timeout and any other error each reach the client's N
     * with 28 and a different code, and the fallback runs in both cases.
     */
    override fun zza(error: Throwable) {
        val client = options as com.android.billingclient.api.j_2
        if (error is TimeoutException) {
            client.N(
                28,
                com.android.billingclient.api.k_2.F,
                zzie.BILLING_OVERRIDE_SERVICE_CALL_TIMEOUT
            )
            zzc.zzo(
                "BillingClientTesting",
                "Asynchronous call to Billing Override Service timed out.",
                error
            )
        } else {
            client.N(
                28,
                com.android.billingclient.api.k_2.F,
                zzie.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION
            )
            zzc.zzo("BillingClientTesting", "An error occurred while retrieving billing override.", error)
        }
        (target as Runnable).run()
    }

    /**
     * A positive value becomes a BillingResult carrying it; the result is recorded with the stored
     * response code and handed to the consumer. Zero or a negative value runs the fallback
     * instead, so exactly one of the two happens.
     */
    override fun zzb(value: Any?) {
        val overrideValue = value as Int
        if (overrideValue > 0) {
            val client = options as com.android.billingclient.api.j_2
            val result: BillingResult = com.android.billingclient.api.k_2.a(
                overrideValue,
                "Billing override value was set by a license tester."
            )
            client.N(state, result, zzie.LICENSE_TESTER_BILLING_OVERRIDE)
            (source as ResultConsumer).accept(result)
            return
        }
        (target as Runnable).run()
    }
}
