/*
 * Runs one of several unrelated tasks on a target object, chosen by the integer kind passed at
 * construction, so that one Runnable type can be posted to views, handlers or executors. run()
 * casts target to the type that kind expects, so a mismatched target throws ClassCastException,
 * and every kind outside 0 to 10 falls through to the WakeTask branch. Kind 6 delegates to
 * loadFontTypeface, which fetches a font, builds emoji metadata and reports the outcome to the
 * loader's callback. Kind 3 advances every due spring animation by one frame and requests another
 * frame while animations remain. ResizePopup posts kind 1 to attach its layout listener and show
 * itself once its anchor view is attached to a window.
 */
package app.fragments

import android.animation.ValueAnimator
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.Choreographer
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.animation.DurationScaleListener
import app.animation.FrameAnimationHandler
import app.animation.FrameCallback
import app.animation.SpringAnimation
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.emoji.FontRequestLoader
import androidx.core.content.ContextCompat
import androidx.core.graphics.TypefaceCompat
import androidx.core.graphics.TypefaceCompatUtil
import androidx.core.provider.FontsContractCompat
import androidx.emoji2.text.MetadataRepo
import app.messaging.NativeAdBinder
import app.pending.PendingFlusher
import app.popup.ResizePopup
import app.prefs.PrefsWriter
import app.state.ToggleState
import app.sync.CountDownGate
import app.tasks.WakeTask
import java.nio.ByteBuffer
import java.util.ArrayDeque
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Dispatcher by target instance and kind
 */
class DispatchRunnable(
    val target: Any?,
    val kind: Int,
) : Runnable {

    /**
     * Blocks the calling thread for the font fetch and the file mapping. It returns at once when
     * the loader has no callback. Otherwise it reports a MetadataRepo to onLoaded or any Throwable
     * to onFailed under loader.lock, then calls cleanUp.
     */
    private fun loadFontTypeface() {
        val loader = target as FontRequestLoader
        // Reads the callback under loader.lock, the same lock that every callback access in this
        // method takes.
        synchronized(loader.lock) {
            if (loader.callback == null) {
                return
            }
        }

        try {
            val fontConfig: FontsContractCompat.FontInfo = loader.fetchFontInfo()
            val resultCode: Int = fontConfig.resultCode
            if (resultCode == 2) {
                synchronized(loader.lock) {
                    // Only acquires and releases the lock.
                }
            }
            // Any non-zero result code becomes an exception, so the catch below reports it through
            // onFailed like any other failure.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }

            // Each Trace.beginSection is paired with an endSection in a finally block, so the
            // nested sections stay balanced even when creation throws.
            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
            val repo: MetadataRepo = try {
                Trace.beginSection("TypefaceCompat.createFromFontInfo")
                val typeface: Typeface? = try {
                    TypefaceCompat.createFromFontInfo(loader.context, null, arrayOf(fontConfig), 0)
                } finally {
                    Trace.endSection()
                }
                // MetadataRepo.create needs both the Typeface and a memory-mapped buffer of the
                // same font URI, so a null from either one fails the load.
                val buffer: ByteBuffer? = TypefaceCompatUtil.mmap(loader.context, null, fontConfig.uri)
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }

                Trace.beginSection("EmojiCompat.MetadataRepo.create")
                try {
                    MetadataRepo.create(typeface, buffer)
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }

            // The ?. call skips notification if the callback was cleared after the check at the
            // top.
            synchronized(loader.lock) {
                loader.callback?.onLoaded(repo)
            }
            loader.cleanUp()
        } catch (throwable: Throwable) {
            synchronized(loader.lock) {
                loader.callback?.onFailed(throwable)
            }
            loader.cleanUp()
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                val fragment: VideoFragment = target as VideoFragment
                fragment.thumbnail.visibility = View.GONE
            }

            1 -> {
                val popup: ResizePopup = target as ResizePopup
                // The listener is attached before showing, so KeyboardLayoutListener also sees the
                // layout pass that showing the popup triggers.
                popup.keyResizeContainer.viewTreeObserver.addOnGlobalLayoutListener(popup.layoutListener)
                // showAtLocation needs the anchor attached to a window, so the call is skipped
                // when the window token is null or the popup is already showing. The listener is
                // still added in those cases.
                if (!popup.isShowing && popup.anchorView?.windowToken != null) {
                    popup.showAtLocation(popup.anchorView, Gravity.NO_GRAVITY, 0, 0)
                }
            }

            2 -> {
                val gate: CountDownGate = target as CountDownGate
                // Each run counts one arrival down. With pendingCount 2, the second run reaches 0
                // and calls complete. A further run while finished is still false drives the count
                // to -1 and records an IllegalStateException as the failure instead.
                synchronized(gate.lock) {
                    if (!gate.finished) {
                        gate.pendingCount--
                        if (gate.pendingCount <= 0) {
                            if (gate.pendingCount < 0) {
                                val exception = IllegalStateException()
                                // Java monitors are reentrant, so locking gate.lock again inside
                                // the outer block does not deadlock.
                                synchronized(gate.lock) {
                                    gate.failure = exception
                                }
                            } else {
                                gate.complete()
                            }
                        }
                    }
                }
            }

            3 -> {
                val frameHandler = target as FrameAnimationHandler
                val dispatcher = frameHandler.dispatcher
                val frameTimeNanos: Long = SystemClock.uptimeMillis()
                val animationList = dispatcher.handler as FrameAnimationHandler
                val currentTime: Long = SystemClock.uptimeMillis()
                var i = 0
                while (true) {
                    // The size is re-read on every pass. Ended animations are set to null rather
                    // than removed, so indices stay stable while end listeners run inside the
                    // loop.
                    if (i >= animationList.animations.size) {
                        break
                    }
                    val animation = animationList.animations.get(i) as SpringAnimation?
                    if (animation != null) {
                        val startTime = animationList.delayedStartTimes.get(animation) as Long?
                        if (startTime == null || startTime < currentTime) {
                            if (startTime != null) {
                                animationList.delayedStartTimes.remove(animation)
                            }
                            val lastFrameTime: Long = animation.lastFrameTime
                            // A zero lastFrameTime marks the first frame since start. That frame
                            // only records the time and applies the current value, without a
                            // spring step.
                            if (lastFrameTime == 0L) {
                                animation.lastFrameTime = frameTimeNanos
                                animation.setPropertyValue(animation.value)
                            } else {
                                animation.lastFrameTime = frameTimeNanos
                                val scale = SpringAnimation.handler().durationScale
                                // A duration scale of 0 means animations are turned off, so the
                                // elapsed time becomes Int.MAX_VALUE to drive the spring to its
                                // end in one step. Otherwise real time is divided by the scale: 16
                                // elapsed at scale 0.5 becomes 32.
                                val elapsedFrameTime = if (scale == 0.0f) {
                                    Int.MAX_VALUE.toLong()
                                } else {
                                    ((frameTimeNanos - lastFrameTime) / scale).toLong()
                                }
                                val done: Boolean
                                if (animation.endRequested) {
                                    // End requested: jump straight to the final position.
                                    if (animation.pendingPosition != Float.MAX_VALUE) {
                                        animation.spring.finalPosition = animation.pendingPosition.toDouble()
                                        animation.pendingPosition = Float.MAX_VALUE
                                    }

                                    animation.value = animation.spring.finalPosition.toFloat()
                                    animation.velocity = 0f
                                    animation.endRequested = false
                                    done = true
                                } else {
                                    if (animation.pendingPosition != Float.MAX_VALUE) {
                                        // Pending final position: advance half the time, then switch to it.
                                        val mid = animation.spring.updateValues(
                                            animation.value.toDouble(),
                                            animation.velocity,
                                            elapsedFrameTime / 2
                                        )
                                        // The new final position takes effect only between the two
                                        // half steps, so the first half still moves toward the old
                                        // target.
                                        animation.spring.finalPosition = animation.pendingPosition.toDouble()
                                        animation.pendingPosition = Float.MAX_VALUE
                                        val endPos = animation.spring.updateValues(
                                            mid.value.toDouble(),
                                            mid.velocity,
                                            elapsedFrameTime / 2
                                        )
                                        animation.value = endPos.value
                                        animation.velocity = endPos.velocity
                                    } else {
                                        val endPos =
                                            animation.spring.updateValues(
                                                animation.value.toDouble(),
                                                animation.velocity,
                                                elapsedFrameTime
                                            )
                                        animation.value = endPos.value
                                        animation.velocity = endPos.velocity
                                    }

                                    animation.value = max(animation.value, -Float.MAX_VALUE)
                                    animation.value = min(animation.value, Float.MAX_VALUE)

                                    // If within both thresholds, no need to continue so mark as done.
                                    val spring = animation.spring
                                    // Both the velocity and the distance to the final position
                                    // must be under their thresholds. The value then snaps exactly
                                    // to the final position with zero velocity.
                                    if (abs(animation.velocity) < spring.velocityThreshold &&
                                        abs(animation.value - spring.finalPosition.toFloat()) < spring.valueThreshold
                                    ) {
                                        animation.value = animation.spring.finalPosition.toFloat()
                                        animation.velocity = 0f

                                        done = true
                                    } else {
                                        done = false
                                    }
                                }

                                // Constrain position within max or min.
                                animation.value = min(animation.value, Float.MAX_VALUE)
                                animation.value = max(animation.value, -Float.MAX_VALUE)
                                // The property is written on every processed frame, including the
                                // last one, before any end handling runs.
                                animation.setPropertyValue(animation.value)
                                if (done) {
                                    animation.running = false
                                    // The ended animation leaves the handler returned by
                                    // SpringAnimation.handler(): its delay entry is dropped, and
                                    // its slot is set to null with listDirty raised. The list is
                                    // compacted after the loop rather than shifting indices
                                    // mid-iteration.
                                    val animationHandler = SpringAnimation.handler()
                                    animationHandler.delayedStartTimes.remove(animation)
                                    val removeIndex: Int = animationHandler.animations.indexOf(animation)
                                    if (removeIndex >= 0) {
                                        animationHandler.animations[removeIndex] = null
                                        animationHandler.listDirty = true
                                    }

                                    // Resetting lastFrameTime and startValueIsSet makes a later
                                    // start behave as a first frame again.
                                    animation.lastFrameTime = 0L
                                    animation.startValueIsSet = false
                                    val listeners = animation.endListeners
                                    var listenerIndex: Int = 0
                                    // Each listener receives canceled as false along with the
                                    // final value and velocity. Null slots are skipped.
                                    while (listenerIndex < listeners.size) {
                                        listeners.get(listenerIndex)?.onAnimationEnd(animation, false, animation.value, animation.velocity)
                                        ++listenerIndex
                                    }

                                    // Null listener slots are removed afterwards, walking
                                    // backwards so that each removal does not shift indices still
                                    // to be checked.
                                    var index = listeners.size - 1
                                    while (true) {
                                        if (index < 0) {
                                            break
                                        }
                                        if (listeners.get(index) == null) {
                                            listeners.removeAt(index)
                                        }

                                        --index
                                    }
                                }
                            }
                        }
                    }
                    ++i
                }

                // Compaction also walks from the end, so removeAt never skips a neighbouring null.
                if (animationList.listDirty) {
                    var index = animationList.animations.size - 1

                    while (true) {
                        if (index < 0) {
                            break
                        }
                        if (animationList.animations.get(index) == null) {
                            animationList.animations.removeAt(index)
                        }

                        --index
                    }

                    // Once no animations remain, the duration-scale listener is unregistered and
                    // its holder cleared. That ValueAnimator API exists only from API 33.
                    if (animationList.animations.size == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val holder = animationList.scaleListenerHolder
                        ValueAnimator.unregisterDurationScaleChangeListener(
                            holder.listener as DurationScaleListener
                        )
                        holder.listener = null
                    }

                    animationList.listDirty = false
                }

                // A frame callback is requested only while animations remain, so the frame loop
                // stops by itself once the list is empty.
                if (animationList.animations.size > 0) {
                    (animationList.frameProvider.choreographer as Choreographer)
                        .postFrameCallback(FrameCallback(animationList.frameRunnable))
                }
            }

            4 -> {
                // A null completer is tolerated. Otherwise the future completes with null.
                val completer = target as CallbackToFutureAdapter.Completer<Any?>?
                completer?.set(null)
            }

            5 -> {
                val state: ToggleState = target as ToggleState
                val checked: Boolean = state.enabled
                // enabled stays true only if it was true and locked is not true, with a null
                // locked counting as unlocked. For example, enabled true with locked null stays
                // true, and with locked true it becomes false.
                state.enabled = checked && state.locked != true && checked
            }

            6 -> {
                loadFontTypeface()
            }

            7 -> {
                val view: View = target as View
                // The !! operator turns a missing InputMethodManager into a NullPointerException.
                // SHOW_IMPLICIT requests the keyboard without forcing it open.
                ContextCompat.getSystemService(
                    view.context,
                    InputMethodManager::class.java
                )!!.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }

            8 -> {
                val flusher: PendingFlusher = target as PendingFlusher
                flusher.flush()
            }

            9 -> {
                val writer: PrefsWriter = target as PrefsWriter
                // Serialization and commit both run while holding the queue's monitor, so any code
                // that locks the same queue cannot change it partway through.
                synchronized(writer.queue as ArrayDeque<*>) {
                    val editor = (writer.prefs as SharedPreferences).edit()
                    val key = writer.key as String
                    // Every entry is followed by the separator, including the last one: queue [a,
                    // b] with separator "," stores "a,b,".
                    val serializer = StringBuilder()
                    for (entry in writer.queue as ArrayDeque<*>) {
                        serializer.append(entry as String)
                        serializer.append(writer.separator as String)
                    }

                    // commit writes to disk synchronously on this thread, unlike apply.
                    editor.putString(key, serializer.toString()).commit()
                }
            }

            10 -> {
                val binder = target as NativeAdBinder
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + binder.intent.action + " finishing."
                )
                // trySetResult does not throw when the task has already completed, so a late
                // timeout after normal completion is ignored.
                binder.taskSource.trySetResult(null)
            }

            else -> {
                // Every kind not matched above, including negative values, is treated as a
                // WakeTask.
                val task: WakeTask = target as WakeTask
                WakeTask.execute(task)
            }
        }
    }
}
