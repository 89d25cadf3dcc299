/*
 * Handles the reply to a config request. A response with a code from 200 through 300 is
 * Base64-decoded, AES-decrypted, gunzipped and parsed as JSON, and the entries under
 * command.config.config-params are written to preferences. Other codes, failed decryption, and
 * configs that are malformed or rejected are reported as events; exceptions thrown while decoding
 * or parsing are only logged. Both onResponse and onFailure end by setting f_2.b to false. The
 * same object also builds a ContextLoader chosen by mode, and runs load work on a short-lived
 * executor with one thread.
 */
package app.stats

import android.content.Context
import android.os.Bundle
import android.util.Base64
import android.util.Log

import app.support.NamedThreadFactory

import callbacks.LoadCallback

import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.logging.logd
import com.pelririx.android.stats.logging.loge

import emoji.MetadataLoader

import http.NetResponse

import loader.ContextLoader
import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry

import net.mivetra.BodyLogSupplier
import net.mivetra.FailureMessageSupplier
import net.mivetra.HttpCallback
import net.mivetra.JsonLogSupplier
import net.mivetra.ParamLogSupplier
import network.JsonUtils

import java.io.IOException
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import org.json.JSONObject

class ConfigResponseHandler : HttpCallback, LoaderFactory, MetadataLoader {
    /**
     * Decides the loader that build returns: 2 gives ContextLoader(context, 0) and every other
     * value gives ContextLoader(context, 1). The one-argument constructor sets it to 4.
     */
    val mode: Int
    val context: Context

    constructor(context: Context) {
        mode = 4
        // Keeps the application context rather than the caller's, while the two-argument
        // constructor stores the context exactly as passed.
        this.context = context.applicationContext
    }

    constructor(context: Context, mode: Int) {
        this.mode = mode
        this.context = context
    }

    // Loads on a single background thread that is released when idle.
    override fun load(callback: LoadCallback) {
        val threadFactory = NamedThreadFactory("EmojiCompatInitializer", 1)
        // With core size 0, maximum 1 and an unbounded deque, extra tasks wait in the queue
        // instead of starting a second thread. The 15-second keep-alive also meets the nonzero
        // keep-alive that allowCoreThreadTimeOut requires.
        val dispatcher = ThreadPoolExecutor(0, 1, 15L,
            TimeUnit.SECONDS, LinkedBlockingDeque(), threadFactory)
        dispatcher.allowCoreThreadTimeOut(true)
        dispatcher.execute(com.unity3d.services.core.properties.a_2(this, callback, dispatcher, 9))
    }

    /**
     * A null response skips all parsing but still runs the tail that clears f_2.b and records the
     * first config.
     */
    override fun onResponse(response: NetResponse?) {
        if (response != null) {
            logd(null, BodyLogSupplier(response, 1))
            // The range is inclusive, so 200 through 300 are parsed; a code such as 404 or 500
            // goes straight to the bad-response events.
            if (response.code in 200..300) {
                try {
                    // Flag 0 is Base64.DEFAULT; malformed input throws IllegalArgumentException,
                    // which the catch below only logs.
                    val encryptedResponse = Base64.decode(response.body, 0)
                    val decryptedResponse = StatsUtils.decryptAES(encryptedResponse)
                    // A null decryption result is reported as a bad response, unlike thrown
                    // exceptions, which are only logged.
                    if (decryptedResponse != null) {
                        val config = String(StatsUtils.decompressWithGZip(decryptedResponse), Charsets.UTF_8)
                        logd { "on config response: decompressed and decrypted config response = $config" }
                        val jsonObject = JSONObject(config)
                        // All three levels must exist, as in {"command":{"config":{"ret":0}}}; if
                        // any level is missing, a not-valid event is sent instead of an exception
                        // being thrown.
                        if (jsonObject.has("command") && jsonObject.getJSONObject("command")
                                .has("config") &&
                            jsonObject.getJSONObject("command").getJSONObject("config")
                                .has("ret")
                        ) {
                            val data =
                                jsonObject.getJSONObject("command").getJSONObject("config")
                            val ret = data.getInt("ret")
                            // Only ret 0 applies params; any other value is stored under
                            // last_ret_value_config and reported with its code.
                            if (ret == 0) {
                                if (data.has("config-params")) {
                                    val params = data.getJSONObject("config-params")
                                    for (entry in JsonUtils.toMap(params).entries) {
                                        // cgid is written as a string through apply and bypasses
                                        // put. A param named ret is stored under
                                        // last_ret_value_config rather than under ret. Every other
                                        // key is saved under its own name via put(value, key).
                                        val key = entry.key as String
                                        val value = entry.value
                                        logd(null, ParamLogSupplier(key, value, 1))
                                        if (key == "cgid") {
                                            val prefs = StatsUtils.prefs(context)
                                            val editor = prefs.sharedPreferences.edit()
                                            editor.putString("cgid", value.toString())
                                            editor.apply()
                                            continue
                                        }
                                        if (key == "ret") {
                                            StatsUtils.prefs(context).put(value, "last_ret_value_config")
                                            continue
                                        }
                                        StatsUtils.prefs(context).put(value, key)
                                    }
                                } else {
                                    logd { "parseConfigResponse: no config params" }
                                }
                            } else {
                                loge(null, JsonLogSupplier(data, 0))
                                StatsUtils.prefs(
                                    context
                                ).put(ret, "last_ret_value_config")
                                PelririxStats.sendFirebaseEvent("event_failed_parsing", Bundle().apply {
                                    putInt("code", data.getInt("ret"))
                                    putString("type", "config")
                                })
                            }
                        } else {
                            loge { "parseConfigResponse: not a valid config response" }
                            PelririxStats.sendFirebaseEvent("event_failed_parsing", Bundle().apply {
                                putString("message", "not a valid config response")
                                putString("type", "config")
                            })
                        }
                    } else {
                        StatsUtils.sendConfigBadResponseFirebaseEvents(response)
                    }
                } catch (e: Exception) {
                    // JSON, decoding and decompression errors all end here with no event sent, and
                    // execution then continues to the tail.
                    loge { "parseConfigResponse: could not read config response: ${e.message}" }
                }
            } else
                StatsUtils.sendConfigBadResponseFirebaseEvents(response)
        }
        // Runs on every path of onResponse, and onFailure does the same, so either outcome leaves
        // f_2.b false.
        com.bumptech.glide.f_2.b = false
        // commit writes the flag synchronously before the event is sent. Later responses then skip
        // this block, so the event fires only for the first response handled, whether or not its
        // config was valid.
        if (!StatsUtils.localPrefs.sharedPreferences.getBoolean("first_config_received", false)) {
            val editor = StatsUtils.localPrefs.sharedPreferences.edit()
            editor.putBoolean("first_config_received", true)
            editor.commit()
            PelririxStats.sendFirebaseEvent("first_config_received")
        }
    }

    /**
     * The registry argument is unused; only mode decides the loader's second argument.
     */
    override fun build(registry: LoaderRegistry?): Loader {
       return when(mode){
            2 -> ContextLoader(context,0)
            else -> {
                ContextLoader(context,1)
            }
        }
    }

    /**
     * A null exception skips logging and events but still clears f_2.b.
     */
    override fun onFailure(e: IOException?) {
        if (e != null) {
            Log.e("PelririxStats", "Failed with ${e.message}")
            StatsUtils.sendConfigOnFaileFirebaseEvents(e)
            loge(e, FailureMessageSupplier(e,2))
        }
        com.bumptech.glide.f_2.b = false
    }
}
