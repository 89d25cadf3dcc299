/*
 * Sends SDK log messages to logcat under one tag and, once file writing is enabled, also to a
 * capped log file in the app's files directory. The top-level helpers call writeLog, which passes
 * each message to the single logcat interceptor. That interceptor splits long messages into
 * chunks, prints each piece and, on API 26 and above, launches a background file write for it. The
 * file's first line names the next slot to overwrite, so after 1000 log lines it acts as a ring
 * buffer. enableFileWriting must be called first, because it sets the context that file writes
 * read.
 */
package com.pelririx.android.stats.logging

import android.content.Context
import android.os.Build
import android.util.Log
import com.pelririx.android.stats.StatsUtils
import java.lang.ref.WeakReference
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.StandardOpenOption
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.io.path.writeText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

const val SDK_LOG_TAG = "Pelririx"

/**
 * Logging tool for the SDK, logs to logcat by default
 */
object StatsLogger {

    var enableFixedTagName = false

    private const val FILE_NAME = "stats-log.txt"
    private const val MAX_FILE_LOG_LINES = 1000
    /**
     * Messages longer than this are printed as numbered chunks of at most this many characters.
     */
    private const val MESSAGE_CHAR_LIMIT = 3500 // chunk size
    private const val TAG_CHAR_LIMIT = 23
    /**
     * This is set together with context by enableFileWriting, so while it is true the lateinit
     * context is initialized.
     */
    private var fileWritingEnabled = false
    private lateinit var context: WeakReference<Context>

    /**
     * logcat logger
     */
    private val logcatLogger = object : LogInterceptor {
        private fun printLog(level: Int, tag: String, message: String, e: Throwable? = null) {
            when (level) {
                Log.VERBOSE -> Log.v(tag, message, e)
                Log.DEBUG -> Log.d(tag, message, e)
                Log.INFO -> Log.i(tag, message, e)
                Log.WARN -> Log.w(tag, message, e)
                Log.ERROR -> Log.e(tag, message, e)
            }
            // java.nio.file is only available from API 26, so older devices log to logcat only.
            // Each printed piece, including each chunk, gets its own file write.
            if (fileWritingEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CoroutineScope(Dispatchers.IO).launch {
                    writeToFile(tag, message)
                }
            }
        }

        override fun onLog(level: Int, tag: String, message: String, e: Throwable?) {
            if (message.length > MESSAGE_CHAR_LIMIT) {
                val remainingLength = message.length
                // Example: an 8000-character message gives steps = 2, so chunks 0, 1 and 2 cover
                // characters 0–3500, 3500–7000 and 7000–8000. The last chunk is taken by the
                // substring-to-end branch.
                val steps = (remainingLength / MESSAGE_CHAR_LIMIT)
                for (chunk in 0..steps) {
                    val sb = StringBuilder()
                    sb.append("chunk $chunk of $steps: ")
                    val endIndex = (chunk + 1) * MESSAGE_CHAR_LIMIT
                    if (chunk != 0) {
                        sb.append("\n")
                    }
                    if (endIndex >= message.length) {
                        sb.append(message.substring(chunk * MESSAGE_CHAR_LIMIT))
                    } else {
                        sb.append(message.substring(chunk * MESSAGE_CHAR_LIMIT, endIndex))
                    }
                    sb.append("\n")
                    printLog(level = level, tag = tag, message = sb.toString(), e)
                }
                return
            }
            printLog(level = level, tag = tag, message = message, e)
        }
    }

    fun enableFileWriting(ctx: Context, fileWritingEnabled: Boolean) {
        context = WeakReference(ctx)
        this.fileWritingEnabled = fileWritingEnabled
    }

    private suspend fun writeToFile(tag: String?, message: String?) {
        if (!fileWritingEnabled) {
            // This warning goes straight to logcat rather than through this logger, so it does not
            // trigger another file write.
            Log.w("writeToFile", "Filewriting not enabled")
            return
        }

        // The context is only weakly held, so once it has been collected the write is dropped with
        // a warning.
        context.get()?.let { ctx ->
            val now = Date(System.currentTimeMillis())
            val timestamp = SimpleDateFormat("dd/MM-yyyy HH:mm:ss:SSS", Locale.ENGLISH).format(now)
            try {
                val path = Paths.get(ctx.filesDir.toString() + "/" + FILE_NAME)
                val log = "$timestamp; Tag: $tag; Message: $message\n"
                if (!Files.exists(path)) {
                    val initialContent = "line-index=1\n"
                    path.writeText(initialContent, Charsets.UTF_8, StandardOpenOption.CREATE)
                }
                val allLines = Files.readAllLines(path, Charsets.UTF_8).toMutableList()
                // While the file has at most 1001 lines (the header plus 1000 entries), new
                // entries are appended. The header still reads 1 when the file first passes that
                // size.
                if (allLines.size <= MAX_FILE_LOG_LINES) {
                    path.writeText(log, Charsets.UTF_8, StandardOpenOption.APPEND)
                } else {
                    try {
                        val indexHeaderLine = allLines.first()
                        val lastIndex = indexHeaderLine.substringAfter("=").toInt()
                        // This overwrites the line the header points to, which is the oldest
                        // entry, and then advances the header. For example, index 1000 wraps to 1
                        // through nextLineIndex.
                        allLines[lastIndex] = log
                        allLines[0] = "line-index=${nextLineIndex(lastIndex)}"

                        // Keeps the header plus 1000 log lines, trimming any lines past the cap
                        // left by earlier appends.
                        val updateOnlyLastLineInList = allLines.subList(0, MAX_FILE_LOG_LINES + 1)
                        Log.d("TAG", "writeToFile: List size ${updateOnlyLastLineInList.size}")
                        Files.write(path, updateOnlyLastLineInList, Charsets.UTF_8, StandardOpenOption.TRUNCATE_EXISTING)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } ?: run {
            Log.w("writeToFile", "Context is null")
        }
    }

    private fun nextLineIndex(lastIndex: Int) =
        if (lastIndex >= MAX_FILE_LOG_LINES) {
            1
        } else {
            lastIndex + 1
        }

    /**
     * checks for debug property to enable verbose logs
     */
    val isDebugEnabled: Boolean
        get() = StatsUtils.getSystemDebugProperty("debug.com.pelririx.android.stats")

    // interface for log interceptors
    interface LogInterceptor {
        fun onLog(level: Int, tag: String, message: String, e: Throwable? = null)
    }

    fun writeLog(level: Int, message: String, e: Throwable? = null) {
        logcatLogger.onLog(level, SDK_LOG_TAG, message, e)
    }

}

// log utility methods
inline fun logv(e: Throwable? = null, m: () -> String) {
    // The lambda runs only when the debug property is set, so verbose, debug and info messages are
    // not built otherwise. Warn and error below always log.
    if (StatsLogger.isDebugEnabled) StatsLogger.writeLog(Log.VERBOSE, m(), e)
}

// logd and loge also take the SDK's message objects (any () -> Any?); the text is its toString.
inline fun logd(e: Throwable? = null, m: () -> Any?) {
    if (StatsLogger.isDebugEnabled) StatsLogger.writeLog(Log.DEBUG, m().toString(), e)
}

inline fun logi(e: Throwable? = null, m: () -> String) {
    if (StatsLogger.isDebugEnabled) StatsLogger.writeLog(Log.INFO, m(), e)
}

inline fun logw(e: Throwable? = null, m: () -> String) {
    StatsLogger.writeLog(Log.WARN, m(), e)
}

inline fun loge(e: Throwable? = null, m: () -> Any?) {
    StatsLogger.writeLog(Log.ERROR, m().toString(), e)
}
