package http

import network.NetworkResponse
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * POSTs a form-encoded payload to [url] on a background thread and hands the answer to the
 * callback, also there.
 */
class NetworkRequest {
    var url: String = ""
    private var payload: String = ""

    fun setPayload(payload: String) {
        this.payload = payload
    }

    fun execute(callback: (NetworkResponse) -> Unit) {
        Thread {
            val response = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.connectTimeout = 15000
                connection.readTimeout = 15000
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                connection.outputStream.use { it.write(payload.toByteArray(Charsets.UTF_8)) }
                val code = connection.responseCode
                val stream = if (code < 400) connection.inputStream else connection.errorStream
                val body = stream?.bufferedReader()?.use { it.readText() } ?: ""
                connection.disconnect()
                NetworkResponse(code, connection.responseMessage ?: "", body)
            } catch (e: IOException) {
                NetworkResponse(-1, e.message ?: e.toString(), "")
            }
            callback(response)
        }.start()
    }
}
