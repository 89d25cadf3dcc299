/*
 * Collects a POST request's URL, headers and UTF-8 body, then sends it and routes the outcome to a
 * callback. Each execute call builds a fresh NetRequest and starts a new thread for it, so one
 * builder can send the same request more than once.
 */
package http

import app.task.DispatchTask
import net.NetRequest
import net.mivetra.HttpCallback
import java.io.IOException

/**
 * A stats SDK POST of [url], [headers] and a body, sent by DispatchTask on its own thread; the
 * answer or the failure goes to the callback there. [kind] tells which request it is (5: stats);
 * every kind is sent the same way.
 */
class HttpRequestBuilder(val kind: Int = 0) {
    var url: String = ""
    val headers = HashMap<String, String>()
    /**
     * Stays empty until setBody is called, so a request sent without calling it has no body.
     */
    private var body = ByteArray(0)

    fun setBody(body: String) {
        this.body = body.toByteArray(Charsets.UTF_8)
    }

    fun execute(callback: HttpCallback) {
        // The request holds this builder's headers map itself, so puts made after execute can
        // still reach it.
        val request = object : NetRequest(url, emptyMap(), headers, body) {
            override fun deliver(response: NetResponse?, error: IOException?) {
                if (response != null) callback.onResponse(response) else callback.onFailure(error)
            }
        }
        Thread(DispatchTask(request)).start()
    }

    /** Hands on the answer, or null when the request failed. */
    fun execute(callback: (NetResponse?) -> Unit) = execute(object : HttpCallback {
        // The exception is dropped, and the lambda caller sees only null.
        override fun onFailure(exception: IOException?) = callback(null)
        override fun onResponse(response: NetResponse) = callback(response)
    })
}
