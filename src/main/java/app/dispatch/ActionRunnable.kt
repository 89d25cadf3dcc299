/*
 * Packs a deferred call into a Runnable: the constructor captures a target, three untyped argument
 * slots and an opcode, and run() casts the slots to the types that opcode expects and then
 * performs that opcode's work. Cases 0, 1, 2, 3, 20, 21 and 22 hold their logic inline: event
 * transport scheduling, the per-session user id write, reflective queries through a dynamic proxy,
 * label prediction, work rescheduling and adapter initialization. The remaining cases only restore
 * types and forward them to a static method. No state is shared between cases; each run depends
 * only on the four captured values, so the creator must put objects of exactly the expected types
 * in the right slots, or the casts throw ClassCastException.
 */
package app.dispatch

import ad.task.PendingRequest
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import androidx.work.impl.WorkDatabase
import backend.BackendTransport
import channel.AdFailureCallback
import channel.Dispatcher
import classify.ButtonTracker
import classify.FeatureExtractor
import classify.LabelStore
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.d2_2
import com.applovin.impl.e2_2
import com.applovin.impl.k0_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.n2_2
import com.applovin.impl.r1_2
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.t2_2
import com.applovin.sdk.AppLovinAd
import com.facebook.internal.F_2
import com.facebook.u_2
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.ump.FormError
import com.vungle.ads.internal.load.c_2
import com.vungle.ads.internal.o_2
import common.IoUtils
import config.WorkConfig
import event.EventImpl
import event.LogEvent
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.lang.reflect.Proxy
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference
import metadata.MetadataJson
import metadata.MetadataStore
import model.ModelRunner
import org.json.JSONObject
import proxy.DensityUtils
import proxy.ImageHost
import proxy.ProxyHandler
import proxy.QueryType
import proxy.VideoEndAction
import result.ResultCallback
import safety.ExceptionGuard
import schedule.AppLoadCallback
import scheduling.Scheduler
import scheduling.SchedulerUtils
import spec.WorkId
import startup.StartupListener
import store.EventStore
import task.StoreTask
import transport.Transport
import user.UserState

/**
 * Runs one of several deferred calls, chosen by [opcode], on the captured values.
 */
class ActionRunnable(
    @JvmField val target: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val opcode: Int,
) : Runnable {
    /**
     * Dispatch is by opcode alone. Any value not matched by 0 to 22 falls to the else branch, so
     * an unlisted opcode is handled as a pending-request delivery rather than rejected.
     */
    override fun run() {
        when (opcode) {
            0 -> {
                val eventImpl = first as EventImpl
                val transportName = eventImpl.transportName
                val callback = second as AppLoadCallback
                val logEvent = third as LogEvent
                val self = target as TransportScheduler
                try {
                    // The backend is looked up by the event's transport name. A null result means
                    // nothing is registered under that name, and it is reported through the
                    // callback as an IllegalArgumentException rather than thrown.
                    val transport: Transport? =
                        self.transportFactory.get(transportName)
                    if (transport == null) {
                        val errorMsg = "Transport backend '$transportName' is not registered"
                        TransportScheduler.LOGGER.warning(errorMsg)
                        callback.onComplete(IllegalArgumentException(errorMsg))
                    } else {
                        // The backend transforms the event before storage, and the store task
                        // receives the scheduler, the original event and the transformed copy.
                        // onComplete(null) is called once execute returns; whether the task has
                        // already run by then depends on the executor.
                        val encoded: LogEvent = (transport as BackendTransport).transform(logEvent)
                        (self.executor as EventStore).execute(StoreTask(self, eventImpl, encoded, 3))
                        callback.onComplete(null)
                    }
                } catch (e: Exception) {
                    // Exceptions from lookup, transform or execute are logged and handed to the
                    // callback, so failures reach the caller instead of escaping run().
                    TransportScheduler.LOGGER.warning("Error scheduling event " + e.message)
                    callback.onComplete(e)
                }
            }
            1 -> {
                val userState = target as UserState
                val sessionId = first as String
                val metadataStore = userState.metadataStore as MetadataStore
                // The user id lives in an AtomicMarkableReference; only its reference is read and
                // the mark is ignored. A null id skips the user-data file entirely, so this run
                // leaves any existing file untouched.
                val reference = (userState.userId as AtomicMarkableReference<*>).reference as String?

                if (reference != null) {
                    val userId = (userState.userId as AtomicMarkableReference<*>).reference as String?
                    val file = metadataStore.files.getSessionFile(sessionId, "user-data")
                    // Declared outside the try so the finally block can reach it. It is still null
                    // if opening the stream failed, and closeQuietly is then passed that null.
                    var writer: BufferedWriter? = null
                    try {
                        val jsonObj: JSONObject = MetadataJson()
                        jsonObj.put("userId", userId)
                        val text = jsonObj.toString()
                        // Opening a FileOutputStream without the append flag truncates the
                        // session's "user-data" file, so each run replaces its contents with a
                        // single JSON object holding the userId key.
                        writer = BufferedWriter(OutputStreamWriter(FileOutputStream(file), MetadataStore.CHARSET))
                        writer.write(text)
                        writer.flush()
                    } catch (e: Exception) {
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e)
                    } finally {
                        IoUtils.closeQuietly(writer, "Failed to close user metadata file.")
                    }
                }

                // Keys and the list are written even when the user id is null. An empty map or
                // list skips its write, so nothing is stored for it.
                val keys = second as Map<*, *>
                if (!keys.isEmpty()) {
                    metadataStore.writeKeys(sessionId, keys, false)
                }

                val entries = third as List<*>
                if (!entries.isEmpty()) {
                    metadataStore.writeList(sessionId, entries)
                }
            }
            2 -> {
                val adHost = target as ImageHost
                val downloaderTask = first as Runnable
                val scanConfig = second as QueryType
                val adContext = third as ArrayList<*>
                // When the guard has disabled ImageHost, run() returns before the proxy is built,
                // and downloaderTask is never handed to a ProxyHandler.
                if (ExceptionGuard.isDisabled(ImageHost::class.java)) {
                    return
                }
                try {
                    val callbackClass = adHost.callbackClass
                    val classLoader = callbackClass.getClassLoader()
                    val classList = arrayOf<Class<*>>(callbackClass)
                    // The proxy implements the host's callback interface and routes its calls to
                    // ProxyHandler. Here the handler gets mode 0 and the bare task; case 3 passes
                    // mode 1 and a one-element array.
                    val handler = ProxyHandler(adHost, downloaderTask, 0)
                    val callbackProxy = Proxy.newProxyInstance(classLoader, classList, handler)
                    val queryParams = adHost.paramsBuilder.build(scanConfig, adContext)
                    val clientClass = adHost.clientClass
                    val queryMethod = adHost.queryMethod
                    var client: Any? = null
                    // A failure while reading the client goes to the guard for this instance and
                    // leaves client null. invokeMethod is then still called, with that null
                    // receiver.
                    if (!ExceptionGuard.isDisabled(adHost)) {
                        try {
                            client = adHost.client
                        } catch (e: Throwable) {
                            ExceptionGuard.handle(adHost, e)
                        }
                    }
                    DensityUtils.invokeMethod(queryMethod, clientClass, client, queryParams, callbackProxy)
                } catch (e: Throwable) {
                    ExceptionGuard.handle(ImageHost::class.java, e)
                }
            }
            3 -> {
                val videoEndAction = target as VideoEndAction
                val adAction = first as Runnable
                val queryType = second as QueryType
                val queryArgs = third as ArrayList<*>
                // This mirrors case 2, but the guard checked first is the one for VideoEndAction.
                if (ExceptionGuard.isDisabled(VideoEndAction::class.java)) {
                    return
                }
                try {
                    val listenerClass = videoEndAction.listenerClass
                    val classLoader = listenerClass.getClassLoader()
                    val classList = arrayOf<Class<*>>(listenerClass)
                    val handler = ProxyHandler(videoEndAction, arrayOf<Any?>(adAction), 1)
                    val listenerProxy = Proxy.newProxyInstance(classLoader, classList, handler)
                    val queryParams = videoEndAction.buildParams(queryType, queryArgs)
                    // Unlike case 2, a null parameter result skips the query entirely. The proxy
                    // has already been created by then, and it is dropped.
                    if (queryParams != null) {
                        val clientClass = videoEndAction.clientClass
                        val queryMethod = videoEndAction.queryMethod
                        var client: Any? = null
                        if (!ExceptionGuard.isDisabled(videoEndAction)) {
                            try {
                                client = videoEndAction.client
                            } catch (e: Throwable) {
                                ExceptionGuard.handle(videoEndAction, e)
                            }
                        }
                        DensityUtils.invokeMethod(queryMethod, clientClass, client, queryParams, listenerProxy)
                    }
                } catch (e: Throwable) {
                    ExceptionGuard.handle(VideoEndAction::class.java, e)
                }
            }
            4 -> {
                // Cases 4 to 19 only restore argument types and call a static method. In several
                // of them the argument order differs from the slot order, so each slot must be
                // filled as the callee's parameter list requires.
                val self = target as e2_2
                val ad = first as String
                val observer = second as d2_2
                val postData = third as JSONObject
                e2_2.b(self, ad, observer, postData)
            }
            5 -> {
                val self = target as com.applovin.impl.f1_2
                val adView = first as com.applovin.impl.adview.a_2
                val activity = second as Activity
                val uri = third as Uri
                com.applovin.impl.f1_2.c(self, adView, activity, uri)
            }
            6 -> {
                val self = target as com.applovin.impl.f1_2
                val ad = first as AppLovinNativeAdImpl
                val activity = second as Activity
                val uri = third as Uri
                com.applovin.impl.f1_2.d(self, ad, activity, uri)
            }
            7 -> {
                val self = target as com.applovin.impl.j_2
                val fetchFunc = first as com.applovin.impl.j_2.b_2
                val placementId = second as String
                val ad = third as String
                com.applovin.impl.j_2.a(self, fetchFunc, placementId, ad)
            }
            8 -> {
                val self = target as MaxFullscreenAdImpl
                val activity = first as Activity
                val context = second as Context
                val callResult = third as com.applovin.impl.i_2
                MaxFullscreenAdImpl.p(self, activity, context, callResult)
            }
            9 -> {
                val self = target as MaxFullscreenAdImpl
                val errorMsg = first as String
                val requestId = second as String
                val activity = third as Activity
                MaxFullscreenAdImpl.d(self, errorMsg, requestId, activity)
            }
            10 -> {
                val self = target as n2_2
                val group = first as ViewGroup
                val activity = second as Activity
                val viewListener = third as AppLovinFullscreenAdViewObserver
                // The ViewGroup sits in the first slot but is passed last, after the activity and
                // the observer.
                n2_2.c(self, activity, viewListener, group)
            }
            11 -> {
                val self = target as com.applovin.impl.privacy.cmp.a_2
                val formError = first as FormError
                val activity2 = second as k0_2
                val appearance = third as com.applovin.impl.privacy.cmp.a_2.a_3
                // The argument order here is second, third, target and then first, so the owning
                // object is not the leading argument.
                com.applovin.impl.privacy.cmp.a_2.d(activity2, appearance, self, formError)
            }
            12 -> {
                val self = target as r1_2
                val className = first as String
                val adType = second as String
                val throwable = third as Throwable
                r1_2.e(self, className, adType, throwable)
            }
            13 -> {
                val self = target as EventServiceImpl
                val placementId = first as String
                val postbackUrl = second as Map<*, *>
                val extraInfo = third as Map<*, *>
                EventServiceImpl.b(self, placementId, postbackUrl, extraInfo)
            }
            14 -> {
                val self = target as com.applovin.impl.sdk.c_2
                val file = first as File
                val appDownloadCallback = second as com.applovin.impl.sdk.c_2.c_3
                val imageRequestToRefresh = third as com.applovin.impl.sdk.c_2.a_2
                com.applovin.impl.sdk.c_2.b(self, file, appDownloadCallback, imageRequestToRefresh)
            }
            15 -> {
                // The target slot holds a String here, not an owning object, and it is passed as
                // the first argument.
                val self13 = target as String
                val response = first as com.applovin.impl.sdk.k_2
                val imageView = second as ImageView
                val uri = third as Uri
                ImageViewUtils.d(self13, response, imageView, uri)
            }
            16 -> {
                // The target slot holds the event listener. The call goes to a static method that
                // takes it first, followed by the ad, the view and the error code.
                val listener = target as AppLovinAdViewEventListener
                val ad = first as AppLovinAd
                val adView = second as AppLovinAdView
                val errorCode = third as AppLovinAdViewDisplayErrorCode
                t2_2.C(listener, ad, adView, errorCode)
            }
            17 -> {
                val self = target as o_2
                val context = first as Context
                val requestBody = second as String
                val adfactory = third as Lazy<*>
                o_2.a(self, context, requestBody, adfactory)
            }
            18 -> {
                // Cases 18 and 19 both call static methods nested in c_2.b, but with the types in
                // different slots. For example, the j_2 value is in second here and in target in
                // case 19.
                val file = target as File
                val actionRetryRequest = first as c_2.b
                val cancelFn = second as com.vungle.ads.internal.downloader.j_2
                val needsReset = third as c_2
                c_2.b.a(file, actionRetryRequest, cancelFn, needsReset)
            }
            19 -> {
                val self = target as com.vungle.ads.internal.downloader.j_2
                val self11 = first as c_2
                val startStatus = second as c_2.b
                val request = third as com.vungle.ads.internal.downloader.a_2
                c_2.b.c(self, self11, startStatus, request)
            }
            20 -> {
                val client = target as JSONObject
                val clientInfo = first as String
                val tracker = second as ButtonTracker
                val extraLines = third as String
                // When the guard has disabled ButtonTracker, nothing is predicted or saved.
                if (ExceptionGuard.isDisabled(ButtonTracker::class.java)) {
                    return
                }
                try {
                    // The inner catch silently swallows every Exception. Only Throwables that are
                    // not Exceptions, such as Errors, reach the guard below.
                    try {
                        // The tag is lowercased using the default locale and then feeds both the
                        // dense and the text feature builders.
                        val tag = F_2.m(u_2.a()).lowercase(Locale.getDefault())
                        val denseFeatures = FeatureExtractor.denseFeatures(tag, client)
                        val textFeature = FeatureExtractor.textFeature(clientInfo, tracker.pageName, tag)
                        // A null dense feature vector skips prediction, so nothing is saved under
                        // extraLines on that path.
                        if (denseFeatures != null) {
                            // This is a single-row batch: one dense and one text feature, with 2
                            // as the first argument. Only labels[0] is used, and a null result
                            // skips everything after it.
                            val labels = ModelRunner.predict(2, arrayOf(denseFeatures), arrayOf(textFeature))
                            if (labels != null) {
                                val baseLabel = labels[0]
                                LabelStore.save(extraLines, baseLabel)
                                // Every first label that is obtained is saved under extraLines.
                                // Only labels other than "other" are passed on to onPrediction,
                                // with the same text and dense features that produced them.
                                val otherLabel = "other"
                                if (baseLabel != otherLabel) {
                                    FeatureExtractor.onPrediction(baseLabel, clientInfo, denseFeatures)
                                }
                            }
                        }
                    } catch (e: Exception) {}
                } catch (e: Throwable) {
                    ExceptionGuard.handle(ButtonTracker::class.java, e)
                }
            }
            21 -> {
                val schedulers = target as List<Scheduler>
                val workId = first as WorkId
                val config = second as WorkConfig
                val workDatabase = third as WorkDatabase
                // Each scheduler cancels the work spec id before schedule is called, so
                // rescheduling starts only after every cancel call has returned. An empty list
                // skips cancellation and still calls schedule.
                for (scheduler in schedulers) {
                    scheduler.cancel(workId.workSpecId)
                }
                SchedulerUtils.schedule(config, workDatabase, schedulers)
            }
            22 -> {
                val TAG = MintegralMediationAdapter.TAG
                val adapter = target as MintegralMediationAdapter
                val initializer = MintegralMediationAdapter.c
                val callback = third as InitializationCompleteCallback
                val context = second as Context
                // The first slot must hold a String-to-String map. The context and completion
                // callback are wrapped in a StartupListener, which is built with 8 as its first
                // argument.
                initializer.init(first as Map<String, String>, context, StartupListener(8, context, callback))
            }
            else -> {
                // This branch runs for every opcode not matched above. The dispatcher comes from
                // first, the failure callback from second and the result callback from third, and
                // they are passed in the order id, failure, result.
                val requestId = (target as PendingRequest).id
                val resultCallback = third as ResultCallback
                val dispatcher: Dispatcher = first as Dispatcher
                val failureCallback = second as AdFailureCallback
                dispatcher.deliver(requestId, failureCallback, resultCallback)
            }
        }
    }
}
