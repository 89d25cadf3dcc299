/*
 * Packs a deferred callback into one Runnable: an integer tag plus three untyped slots, owner,
 * argument and listener, which run() casts back to the types that tag's branch expects before
 * calling into player, ad, login or reflective proxy code. Callers build it with the four-argument
 * constructor or with the Unity load-error constructor, then hand it to whatever executes
 * Runnables. Nothing is checked until run(), so a slot holding the wrong type fails there with a
 * ClassCastException. Most branches just forward the three values to one static helper. The longer
 * branches update playback queue state, or issue a reflective query through a dynamic proxy while
 * CrashGuard decides whether to go on.
 */
package ad.task

import analytics.EventCollector

import callbacks.ActivityCallback

import collect.FrozenList
import collect.ListBuilder

import payload.Payload

import player.PlayerCallback
import player.PlayerCore
import player.TimelinePeriod
import player.VideoPlayer

import proxy.ClientWrapper
import proxy.DensityUtils
import proxy.LegacyClientWrapper
import proxy.ListenerHandler
import proxy.QueryRequest
import proxy.QueryResponseHandler

import session.SessionEventDispatcher
import session.SessionEventListener

import shield.CrashGuard

import source.PeriodId

import tracking.QueueTracker

import util.ResultCallback

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.webkit.WebView
import android.widget.ImageView

import com.applovin.impl.c3_2
import com.applovin.impl.c5_2
import com.applovin.impl.d2_2
import com.applovin.impl.d5_2
import com.applovin.impl.e2_2
import com.applovin.impl.f1_2
import com.applovin.impl.f4_2
import com.applovin.impl.g1_2
import com.applovin.impl.k7_2
import com.applovin.impl.l8_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.o8_2
import com.applovin.impl.p5_2
import com.applovin.impl.s4_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.t2_2
import com.applovin.impl.v0_2
import com.applovin.impl.w1_2
import com.applovin.impl.z0_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinPostbackListener
import com.google.android.gms.common.util.BiConsumer
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.load.LoadOperationState

import java.lang.reflect.Proxy
import java.util.concurrent.Executor

class DispatchRunnable : Runnable {
    /**
     * Chooses the branch in run(). Tags 0 to 28 have their own cases, and every other value falls
     * to the else branch, including the 29 set by the Unity constructor.
     */
    val type: Int
    /**
     * The three slots carry no fixed meaning: each branch reads them in its own roles, so in some
     * branches listener holds data and argument holds a callback.
     */
    val owner: Any?
    val listener: Any?
    val argument: Any?

    constructor(owner: Any?, argument: Any?, listener: Any?, type: Int) {
        // Parameters come in the order owner, argument, listener, type, which differs from the
        // field order. A caller must match the casts of the branch chosen by type.
        this.type = type
        this.owner = owner
        this.argument = argument
        this.listener = listener
    }

    /**
     * Tag 29 has no case of its own, so run() reaches the else branch, which reads listener as the
     * load error and argument as the message.
     */
    constructor(owner: LoadOperationState, listener: UnityAds.UnityAdsLoadError, argument: String) {
        this.type = 29
        this.owner = owner
        this.listener = listener
        this.argument = argument
    }

    override fun run() {
        when (this.type) {
            0 -> {
                // Reaches the load listener through the fragment's holder and records the
                // placement id on it before any bid is handled.
                val fragment = owner as FilterFragment
                val placementId = argument as String
                val adData = listener as AdData
                val holder = fragment.holder
                val adLoadListener = holder.listener as AdLoadListener
                adLoadListener.placementId = placementId
                val bid = adData.bid()
                val callback = adLoadListener.callback
                // A bid, when present, is stored in the container's registry under the ad data's
                // object id, and hasBid is set before notifyLoaded runs. With no bid, notifyLoaded
                // still runs and hasBid is left untouched.
                if (bid != null) {
                    val adContainer = callback.container
                    val objectId = adData.objectId()
                    adContainer.registry.bids[objectId] = bid
                    callback.hasBid = true
                }
                callback.notifyLoaded()
            }
            1 -> {
                // Hands the string and the possibly null payload straight to the consumer.
                val consumer = owner as BiConsumer<String, Payload?>
                val str = argument as String
                val payload = listener as Payload?
                consumer.accept(str, payload)
            }
            2 -> {
                val playerCallback = owner as PlayerCallback
                val periods = (argument as ListBuilder).build()
                val readingPeriod = listener as PeriodId?
                val collector = playerCallback.collector
                val host = collector.host
                val queueTracker = collector.queueTracker
                // The queue is replaced as a whole with a FrozenList made from the built periods.
                queueTracker.queue = FrozenList.copyOf(periods)
                // With periods present, the first becomes the playing period and the reading
                // period must be non-null, because !! throws NullPointerException otherwise. An
                // empty list leaves both fields as they were.
                if (!periods.isEmpty()) {
                    queueTracker.playingPeriod = periods.get(0) as PeriodId?
                    queueTracker.readingPeriod = readingPeriod!!
                }
                // The current period is derived only when none is set yet, from the new queue, the
                // playing period and the tracker's period. An existing current period is kept.
                if (queueTracker.currentPeriod == null) {
                    queueTracker.currentPeriod = QueueTracker.findCurrentPeriod(host, queueTracker.queue as FrozenList?, queueTracker.playingPeriod as PeriodId?, queueTracker.period as TimelinePeriod?)
                }
                // Runs after all queue fields are set, so updateTimelines sees the new queue and
                // periods.
                val timeline = (host as VideoPlayer).currentTimeline()
                queueTracker.updateTimelines(timeline)
            }
            3 -> {
                // The collector is found through the callback's target, which must be a PlayerCore
                // whose analytics listener is an EventCollector. The pair's two parts fill the
                // positions that case 5 fills with window index and period id.
                val playerCore = (owner as ActivityCallback).target as PlayerCore
                val collector = playerCore.analyticsListener as EventCollector
                val pair = argument as Pair<Int, PeriodId?>
                val error = listener as Exception
                collector.onSessionError(pair.first, pair.second, error)
            }
            4 -> {
                // Forwards the cast owner, the string and the untyped listener to the static
                // helper.
                com.mbridge.msdk.config.dynamic.binddata.wrapper.a_2.a(
                    owner as com.mbridge.msdk.config.dynamic.binddata.wrapper.d_2, argument as String, listener)
            }
            5 -> {
                // Window index and period id come from the dispatcher itself, not from the slots.
                // Here argument is the listener to notify.
                val dispatcher = owner as SessionEventDispatcher
                val windowIndex = dispatcher.windowIndex
                val periodId = dispatcher.periodId
                val error = listener as Exception
                (argument as SessionEventListener).onSessionError(windowIndex, periodId, error)
            }
            6 -> {
                val wrapper = owner as ClientWrapper
                val request = argument as QueryRequest
                val callback = listener as Runnable

                // When CrashGuard flags the ClientWrapper class, the task returns at once and the
                // callback is never handed on.
                if (CrashGuard.isCrashing(ClientWrapper::class.java)) return

                try {
                    val listenerClass = wrapper.listenerClass
                    val interfaces = arrayOf(listenerClass)
                    // The proxy implements only listenerClass and routes its calls to this
                    // handler, which holds the wrapper, request and callback. The proxy is what
                    // the query method receives as its listener.
                    val handler = QueryResponseHandler(wrapper, request, callback)

                    val proxy = Proxy.newProxyInstance(listenerClass.classLoader, interfaces, handler)
                    val clientClass = wrapper.clientClass
                    val queryMethod = wrapper.queryMethod

                    // If this wrapper instance is flagged, the query runs with a null receiver and
                    // the client is never read.
                    if (CrashGuard.isCrashing(wrapper)) {
                        DensityUtils.callMethod(queryMethod, clientClass, null, request.type, proxy)
                        return
                    }
                    // A failure reading the client is recorded against the wrapper, and the query
                    // still goes ahead with a null receiver.
                    val client = try {
                        wrapper.client
                    } catch (error: Throwable) {
                        CrashGuard.handleThrowable(wrapper, error)
                        null
                    }

                    DensityUtils.callMethod(queryMethod, clientClass, client, request.type, proxy)
                } catch (throwable: Throwable) {
                    // Any other throwable, including one from the query call itself, is recorded
                    // against the class rather than the wrapper.
                    CrashGuard.handleThrowable(ClientWrapper::class.java, throwable)
                }
            }
            7 -> {
                val wrapper = owner as LegacyClientWrapper
                val request = argument as QueryRequest
                val callback = listener as Runnable

                // Same early return as case 6, keyed on LegacyClientWrapper.
                if (CrashGuard.isCrashing(LegacyClientWrapper::class.java)) return

                try {
                    val listenerClass = wrapper.listenerClass
                    val interfaces = arrayOf(listenerClass)
                    val handlerArgs = arrayOf(request, callback)
                    // Unlike case 6, the handler receives the request and callback packed in an
                    // array.
                    val handler = ListenerHandler(wrapper, handlerArgs, 1)

                    val proxy = Proxy.newProxyInstance(listenerClass.classLoader, interfaces, handler)
                    val clientClass = wrapper.clientClass
                    val queryMethod = wrapper.queryMethod

                    val client: Any?
                    if (CrashGuard.isCrashing(wrapper)) {
                        client = null
                    } else {
                        client = try {
                            wrapper.client
                        } catch (error: Throwable) {
                            CrashGuard.handleThrowable(wrapper, error)
                            null
                        }
                    }

                    val paramsBuilderClass = wrapper.paramsBuilderClass
                    var params: Any? = null
                    // Params are built in three steps, new builder, set type, build; any failure
                    // leaves params null and the query goes ahead with it.
                    if (!CrashGuard.isCrashing(wrapper)) {
                        try {
                            val paramsClass = wrapper.paramsClass
                            val builder = DensityUtils.callMethod(wrapper.newBuilderMethod, paramsClass, null)
                            val buildMethod = wrapper.buildMethod
                            val typedBuilder = DensityUtils.callMethod(wrapper.setTypeMethod, paramsBuilderClass, builder, request.type)
                            params = DensityUtils.callMethod(buildMethod, paramsBuilderClass, typedBuilder)
                        } catch (error: Throwable) {
                            CrashGuard.handleThrowable(wrapper, error)
                        }
                    }

                    // The query takes the built params rather than request.type. Params is null
                    // when the wrapper is flagged or building failed, and client may be null as
                    // well.
                    DensityUtils.callMethod(queryMethod, clientClass, client, params, proxy)
                } catch (throwable: Throwable) {
                    CrashGuard.handleThrowable(LegacyClientWrapper::class.java, throwable)
                }
            }
            8 -> {
                val adView = owner as com.applovin.impl.adview.a_2
                val controllerName = argument as String
                val lastCmd = listener as String
                // Cases 8 to 26 only cast the three slots and pass them, in the order shown, to
                // one static helper. Each cast must match what the caller stored.
                com.applovin.impl.adview.a_2.o(adView, controllerName, lastCmd)
            }
            9 -> {
                val target = owner as e2_2
                val adData = argument as d2_2
                val errorResponse = listener as List<d2_2?>
                e2_2.a(target, adData, errorResponse)
            }
            10 -> {
                val target = owner as f1_2
                val results = argument as List<g1_2?>
                val error = listener as ResultCallback
                f1_2.a(target, results, error)
            }
            11 -> {
                val target = owner as f1_2
                val webSettings = argument as g1_2
                val reason = listener as ResultCallback
                f1_2.b(target, webSettings, reason)
            }
            12 -> {
                val target = owner as f4_2
                val intListener = argument as String
                val progressListener = listener as Runnable
                f4_2.d(target, intListener, progressListener)
            }
            13 -> {
                val target = owner as f4_2
                val refreshInterval = argument as View
                val exception = listener as List<*>
                f4_2.f(target, refreshInterval, exception)
            }
            14 -> {
                val sdk = owner as com.applovin.impl.sdk.k_2
                val adUnitIdentifier = argument as String
                val errorEvents = listener as com.applovin.impl.sdk.ad.b_2
                k7_2.b(sdk, adUnitIdentifier, errorEvents)
            }
            15 -> {
                val target = owner as l8_2
                val postback = argument as com.applovin.impl.sdk.network.e_2
                val callback = listener as AppLovinPostbackListener
                l8_2.a(target, postback, callback)
            }
            16 -> {
                val target = owner as MaxAdViewImpl
                val level = argument as com.applovin.impl.mediation.ads.a_2.a_3
                val earnings = listener as com.applovin.impl.i_2
                MaxAdViewImpl.m(target, level, earnings)
            }
            17 -> {
                val target = owner as MaxFullscreenAdImpl.b_2
                val ad = argument as c3_2
                val s2sBidResult = listener as MaxAd
                MaxFullscreenAdImpl.b_2.c(target, ad, s2sBidResult)
            }
            18 -> {
                val target = owner as MaxFullscreenAdImpl.b_2
                val hwidParams = argument as String
                val exception = listener as MaxError
                MaxFullscreenAdImpl.b_2.b(target, hwidParams, exception)
            }
            19 -> {
                val webView = owner as WebView
                val packageName = argument as String
                val exception = listener as s4_2
                o8_2.b(webView, packageName, exception)
            }
            20 -> {
                val target = owner as p5_2
                val versionName = argument as d5_2
                val exception = listener as c5_2.a_2
                p5_2.e(target, versionName, exception)
            }
            21 -> {
                val target = owner as s4_2
                val adapterService = argument as Executor
                val status2 = listener as s4_2.b_2
                s4_2.e(target, adapterService, status2)
            }
            22 -> {
                val target = owner as com.applovin.impl.sdk.network.b_2
                val context = argument as com.applovin.impl.sdk.network.d_2
                val endPointUrl = listener as AppLovinPostbackListener
                com.applovin.impl.sdk.network.b_2.e(target, context, endPointUrl)
            }
            23 -> {
                val sdk = owner as com.applovin.impl.sdk.k_2
                val adapterConfig = argument as Bitmap
                val adRendererName = listener as ImageView
                ImageViewUtils.f(sdk, adapterConfig, adRendererName)
            }
            24 -> {
                val reviewListener = owner as MaxAdReviewListener
                val options = argument as String
                val ad = listener as MaxAd
                t2_2.E(reviewListener, options, ad)
            }
            25 -> {
                val target = owner as w1_2
                val cliff = argument as com.applovin.impl.b_2
                val clock = listener as s4_2
                w1_2.f(target, cliff, clock)
            }
            26 -> {
                val target = owner as z0_2
                val serviceHost = argument as v0_2
                val clock = listener as Activity
                z0_2.b(target, serviceHost, clock)
            }
            27 -> {
                val handler = owner as com.facebook.login.a_2
                val attestationService = argument as com.facebook.login.m_2
                val startResult = listener as Bundle?
                try {
                    // On success the result goes to t with a null error. If i or t throws o_2, t
                    // runs again with a null bundle and the error, so t is reached twice when t
                    // itself threw.
                    handler.i(attestationService, startResult)
                    handler.t(attestationService, startResult, null)
                } catch (error: com.facebook.o_2) {
                    handler.t(attestationService, null, error)
                }
            }
            28 -> {
                val handler = owner as com.facebook.login.t_2
                val signature = argument as com.facebook.login.m_2
                val startResult = listener as Bundle?
                try {
                    // On success s receives the bundle. Failures go to r instead, and s is not
                    // called after a failure.
                    handler.i(signature, startResult)
                    handler.s(signature, startResult)
                } catch (e: com.facebook.w_2) {
                    // Catch clauses are tried in order, so a w_2 takes this branch even if it is
                    // also an o_2. r then receives the response's d, a() and b, with b turned into
                    // a string.
                    val response = e.a
                    handler.r(signature, response.d, response.a(), java.lang.String.valueOf(response.b))
                } catch (exception: com.facebook.o_2) {
                    // Other o_2 failures pass only the exception message, with null for the two
                    // remaining values.
                    handler.r(signature, null, exception.message, null)
                }
            }
            else -> {
                // Reached by tag 29 and by any other tag without a case. Here the load error sits
                // in listener and the message in argument.
                val loadOperationState = owner as LoadOperationState
                val loadError = listener as UnityAds.UnityAdsLoadError
                val message = argument as String
                LoadOperationState.b(loadOperationState, loadError, message)
            }
        }
    }
}
