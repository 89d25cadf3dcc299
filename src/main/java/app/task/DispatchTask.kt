/*
 * Runs one of many short jobs on whatever thread or handler executes it, picking the job by the
 * integer kind given at construction and casting target to the type that job needs. Kind 2 is a
 * network round trip: openConnection builds and sends a POST from a NetRequest, readResponse reads
 * the reply, and the request's deliver receives either a NetResponse or the IOException. The other
 * kinds cover UI and library work such as view layout, ad screens, scroll animation frames, bottom
 * sheet settling, in-app message windows and menu rebuilding. Some jobs call package-private
 * library members through reflection, and a few repost this same instance to run again on the next
 * animation frame.
 */
package app.task

import http.NetResponse

import viewutil.AnimatorCallback

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout

import androidx.appcompat.widget.SearchView.SearchAutoComplete
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import androidx.customview.widget.ViewDragHelper
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.Lifecycle

import com.pelririx.android.stats.logging.loge
import com.pelririx.android.stats.logging.logd
import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.drasaza.imagegenerator.activity.ImageGeneratorActivity
import com.drasaza.imagegenerator.activity.InPaintActivity
import com.drasaza.imagegenerator.activity.RemoveObjectsActivity
import com.drasaza.imagegenerator.activity.SplashActivity
import com.drasaza.imagegenerator.activity.TextToImageResultActivity
import com.drasaza.imagegenerator.activity.SplashNavigationCallback
import com.drasaza.imagegenerator.activity.SplashLaunchTimer
import com.drasaza.imagegenerator.activity.TaggedHolder
import com.drasaza.imagegenerator.activity.ViewLayoutListener
import com.google.android.material.bottomsheet.BottomSheetBehavior

import app.ads.AdManager
import autoscroll.ListAutoScroller
import banner.BannerBinding
import callbacks.ResultCallback
import drag.DragHelper
import fiam.FiamShowTask
import fiamui.FiamLog
import fiamui.FiamWindow
import fiamui.SwipeDismissListener
import fiamui.WindowSwipeDismissListener
import splash.SplashDialogFragment
import gallery.GalleryPanel
import gallery.ScrollTarget
import jobs.QueueOwner
import menus.ItemMenu
import net.NetRequest
import panel.PanelHostCallback
import queued.AdLoadJob
import queued.QueuedJob
import results.ResultSink
import runtime.JobQueue
import runtime.ReferenceCollector
import sheets.SettleTracker
import throttle.ThrottledTask
import toolbar.ToolbarMenuHost
import util.UserState
import widgets.RefreshableView
import workers.WorkerTask

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.TreeMap

import app.ui.adapters.SliderAdapter
import pager.PagerHolder

/**
 * The target must match the kind: each branch of run casts it unchecked, so a mismatched pair
 * throws ClassCastException when run is called.
 */
class DispatchTask(@JvmField val target: Any, val kind: Int) : Runnable {
    /**
     * A bare NetRequest defaults to kind 2, the network job in run.
     */
    constructor(req: NetRequest) : this(req, 2)

    /**
     * Must be called with a NetRequest target; IOExceptions from opening, writing or connecting
     * propagate to the caller, and run turns them into a failed delivery.
     */
    @Throws(IOException::class)
    fun openConnection(): HttpURLConnection {
        val req = target as NetRequest
        // With no params no query string is added, so the URL is used as given; otherwise each key
        // and value is URL-encoded, e.g. {a: "x y", b: "1"} becomes "?a=x+y&b=1".
        val query = if (req.params.isEmpty()) {
            ""
        } else {
            val builder = StringBuilder("?")
            for ((k, v) in req.params) {
                try {
                    // The builder starts as "?", so a length above 1 means a pair is already there
                    // and needs the "&" separator.
                    if (builder.length > 1) builder.append("&")
                    builder.append(URLEncoder.encode(k, "UTF-8"))
                    builder.append("=")
                    builder.append(URLEncoder.encode(v, "UTF-8"))
                } catch (err: Exception) {
                    // An encoding failure is only logged and the loop moves on to the next pair.
                    loge(err) { err.message.orEmpty() }
                }
            }
            builder.toString()
        }
        val url = URL(req.url + query)
        val connection = url.openConnection() as HttpURLConnection
        // Params go in the query string even for POST; the body, if any, is sent separately below.
        connection.requestMethod = "POST"
        // Thirty seconds is the limit for establishing the connection only.
        connection.connectTimeout = 30_000
        connection.doInput = true
        logd { url.toString() }
        logd { "PARAMS" }
        logd { req.params.toString() }
        req.body?.let { logd { it.contentToString() } }
        // Headers are set before the body is written, because writing the output stream opens the
        // connection and request properties cannot change after that.
        for ((key, value) in req.headers) {
            connection.setRequestProperty(key, value)
        }
        // doOutput has to be true before outputStream is requested; a null body sends no output at
        // all.
        req.body?.let { connection.doOutput = true; connection.outputStream.write(it) }
        // If the body write already opened the connection, connect does nothing further.
        connection.connect()
        return connection
    }

    /**
     * Every outcome ends in disconnect through finally; an exception while reading is logged here
     * and deliver is not called for it.
     */
    fun readResponse(connection: HttpURLConnection) {
        try {
            val buffer = ByteArrayOutputStream()

            // Reading responseCode makes the connection fetch the status line and headers if that
            // has not happened yet.
            val status = connection.responseCode
            if (status in 200..300) logd { "CLIENT->SERVER status: $status" }
            else loge { "CLIENT->SERVER status: $status" }

            val message = connection.responseMessage
            // headerFields holds the status line under a null key; it is filtered out because a
            // TreeMap with CASE_INSENSITIVE_ORDER cannot compare null, and the comparator lets
            // "content-length" match "Content-Length".
            val headers = TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER).apply {
                putAll(connection.headerFields.filterKeys { it != null })
            }
            val success = status in 200..399
            // Statuses 200 to 399 read the normal stream, anything else reads the error stream, so
            // a 404 still yields its body as the payload.
            val stream = if (success) connection.inputStream else connection.errorStream
            val contentLength =
                if (headers.containsKey("Content-Length")) headers["Content-Length"]!![0].toInt() else -1

            val req = target as NetRequest

            val bytes = ByteArray(4096)
            // Reads 4096 bytes at a time until read returns -1, so the whole body ends up in the
            // buffer whatever its size.
            while (true) {
                val count = stream.read(bytes)
                if (count == -1) break
                buffer.write(bytes, 0, count)
            }

            val payload = buffer.toByteArray()
            val response = NetResponse(payload, status, message, headers)

            if (!success) {
                logd { response.toString() }
            }

            // Non-success statuses are still delivered as a response with no error; the caller
            // tells them apart by the status inside it.
            req.deliver(response, null)
        } catch (e: Exception) {
            loge(e) { e.message.orEmpty() }
        } finally {
            connection.disconnect()
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                // Drains the reference queue forever, cleaning up every collected reference.
                val collector1 = target as ReferenceCollector
                while (true) {
                    try {
                        while (true) {
                            // remove blocks until a reference is queued, so this thread sleeps
                            // between collections.
                            val timedRef = (collector1.queue as ReferenceQueue<*>).remove() as TrackedReference
                            collector1.cleanup(timedRef)
                        }
                    } catch (e: InterruptedException) {
                        // The interrupt flag is restored and the outer loop starts draining again.
                        Thread.currentThread().interrupt()
                    }
                }
            }
            1 -> {
                val view = target as ViewPager
                // setScrollState and populate are package-private in ViewPager.
                ViewPager::class.java.getDeclaredMethod("setScrollState", Int::class.javaPrimitiveType).apply { isAccessible = true }.invoke(view, 0)
                ViewPager::class.java.getDeclaredMethod("populate").apply { isAccessible = true }.invoke(view)
            }
            2 -> {
                try {
                    readResponse(openConnection())
                } catch (e: IOException) {
                    (target as NetRequest).deliver(null, e)
                    loge(e) { e.message.orEmpty() }
                }
            }
            3 -> {
                val activity = target as SplashDialogFragment
                // The two modes read separate preference keys, and a key that was never written
                // counts as true, so the pinch tip shows until something stores false; a null
                // context skips the check.
                if (activity.isSplash) {
                    activity.context?.let {
                        val sharedPref =
                            it.getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE)
                        val firstTipShown: Boolean = sharedPref.getBoolean("first_shape_splash", true)
                        if (firstTipShown) {
                            activity.showPinchTip()
                        }
                    }
                } else {
                    activity.context?.let {
                        val sharedPref =
                            it.getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE)
                        val firstTipShown: Boolean = sharedPref.getBoolean("first_shape_blur", true)
                        if (firstTipShown) {
                            activity.showPinchTip()
                        }
                    }
                }
            }
            4 -> {
                val task = target as RequestManager
                // Adds the request manager to its lifecycle, a package-private field.
                (RequestManager::class.java.getDeclaredField("lifecycle").apply { isAccessible = true }.get(task) as Lifecycle).addListener(task)
            }
            5 -> {
                val mediaView = target as MediaView
                // Old children and the previous component API are dropped before a new media view
                // API is created, so nothing from the last one stays attached.
                mediaView.removeAllViews()
                mediaView.mAdComponentViewApi = null

                val dynamicLoader = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext())
                mediaView.mMediaViewApi = dynamicLoader.createMediaViewApi()
                // The new API is attached before initialize, which receives the view's stored
                // constructor params and the view itself.
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi)
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView)
            }
            6 -> {
                val mEditActivity = target as ImageGeneratorActivity
                // Only clears the flag; nothing else in this job reads it.
                mEditActivity.exitPending = false
            }
            7 -> {
                val mEditActivity = target as InPaintActivity
                // Any exception in the sizing below is swallowed, and setLoading(false) still runs
                // after it.
                try {
                    val display = mEditActivity.windowManager.defaultDisplay
                    val size = Point()
                    display.getSize(size)
                    val screenWidth = size.x
                    val screenHeight = mEditActivity.rootLayout.height
                    val imageEditorWidth =
                        mEditActivity.imageGLView.glSurfaceView.renderViewport.width
                    val imageEditorHeight =
                        mEditActivity.imageGLView.glSurfaceView.renderViewport.height

                    // i is the height the image needs when stretched to full screen width, e.g.
                    // screen width 1080 with a 1000x500 viewport gives 1080*500/1000 = 540.
                    val width = screenWidth * imageEditorHeight.toFloat()
                    val i = (width / imageEditorWidth.toFloat()).toInt()

                    // If that height fits in the root layout the view spans the width; otherwise
                    // it spans the height and j is the matching width, e.g. a 500x1000 viewport in
                    // a 1600 tall root gives 1600*500/1000 = 800.
                    if (i <= screenHeight) {
                        val params = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        params.addRule(RelativeLayout.CENTER_IN_PARENT)
                        mEditActivity.imageGLView.setLayoutParams(params)
                        mEditActivity.imageGLView.setVisibility(View.VISIBLE)

                        // The overlay shares the same params object, so it gets the same size and
                        // centring as the image view.
                        mEditActivity.overlayView
                            .setLayoutParams(params)
                    } else {
                        val reverseWidth = screenHeight
                            .toFloat() * imageEditorWidth.toFloat()
                        val j = (reverseWidth / imageEditorHeight.toFloat()).toInt()
                        val params = RelativeLayout.LayoutParams(j, ViewGroup.LayoutParams.MATCH_PARENT)
                        params.addRule(RelativeLayout.CENTER_IN_PARENT)
                        mEditActivity.imageGLView.setLayoutParams(params)
                        mEditActivity.imageGLView.setVisibility(View.VISIBLE)

                        mEditActivity.overlayView
                            .setLayoutParams(params)
                    }

                    // The overlay is added only after its params are set, so it is laid out in its
                    // final size.
                    mEditActivity.rootLayout
                        .addView(mEditActivity.overlayView)
                } catch (e: java.lang.Exception) {
                }
                mEditActivity.setLoading(false)
            }
            8 -> {
                val mediaView = target as RemoveObjectsActivity
                mediaView.photoEditorView.postDelayed(com.applovin.impl.communicator.b_2(mediaView, 13), 300)
                mediaView.preferences.value = mediaView.induced_photo
                // Throws if the editor has no current bitmap yet.
                val currentBitmap = mediaView.photoEditorView.getCurrentBitmap()!!
                val bitmapMask =
                    Bitmap.createBitmap(
                        currentBitmap.width,
                        currentBitmap.height,
                        currentBitmap.getConfig()
                    )
                // A transparent canvas the same size as the photo is handed to the brush view,
                // which returns the drawn strokes as tempDraw.
                bitmapMask.eraseColor(Color.TRANSPARENT)
                val width = currentBitmap.width
                val height = currentBitmap.height

                val tempDraw = mediaView.photoEditorView.getBrushDrawingView().a(bitmapMask)

                // The strokes are scaled up to the photo's pixel size, e.g. a 1000x500 stroke
                // bitmap over a 2000x1000 photo gives a scale of 2 on both axes.
                val scaleX: Float = width.toFloat() / tempDraw.getWidth().toFloat()
                val scaleY: Float = height.toFloat() / tempDraw.getHeight().toFloat()

                val matrix = Matrix()
                matrix.postScale(scaleX, scaleY)

                val bitmapDraw: Bitmap = Bitmap
                    .createBitmap(tempDraw, 0, 0, tempDraw.getWidth(), tempDraw.getHeight(), matrix, true)

                val paintNew = Paint()
                // -0x1 is opaque white in ARGB; with SRC_IN every drawn pixel becomes white and
                // keeps its own alpha, while undrawn pixels stay transparent.
                paintNew.setColorFilter(PorterDuffColorFilter(-0x1, PorterDuff.Mode.SRC_IN))

                val invertColorBitmap =
                    Bitmap.createBitmap(
                        bitmapDraw.getWidth(),
                        bitmapDraw.getHeight(),
                        Bitmap.Config.ARGB_8888
                    )
                val tempCanvas22 = Canvas(invertColorBitmap)
                tempCanvas22.drawBitmap(
                    bitmapDraw, 0f, 0f,
                    paintNew
                )

                val bitmapMask2 = Bitmap.createBitmap(
                    invertColorBitmap.getWidth(),
                    invertColorBitmap.getHeight(),
                    invertColorBitmap.getConfig()
                )
                // Drawing the white strokes over black yields a black and white mask, white where
                // the user painted.
                bitmapMask2.eraseColor(Color.BLACK)
                val tempCanvas2 = Canvas(bitmapMask2)
                tempCanvas2.drawBitmap(
                    invertColorBitmap, 0f, 0f,
                    null
                )

                // The mask is processed on a new background thread rather than the thread running
                // this job.
                val thread = Thread(
                    WorkerTask(
                        18, mediaView, bitmapMask2
                    )
                )
                thread.start()
            }
            9 -> {
                val timer = target as SplashLaunchTimer
                val isPremiumUser: Boolean = UserState.isPremium(timer.target as SplashActivity)
                val activity = timer.target as SplashActivity
                val adsReady = activity.adsReady
                // Ad type 1 with ads ready shows the splash ad with callback mode 0; with ads not
                // ready, enabled ads still go through showAd with mode 1; otherwise premium users
                // go home and others go to setup.
                if (adsReady && AdManager.splashAdType == 1) {
                    // The callback receives this task along with the premium flag.
                    AdManager.showAd(activity, SplashNavigationCallback(this, isPremiumUser, 0), "splash")
                } else if (!adsReady) {
                    if (AdManager.adEnabled) {
                        AdManager.showAd(activity, SplashNavigationCallback(this, isPremiumUser, 1), "splash")
                    } else if (isPremiumUser && adsReady) {
                        SplashActivity.openHome(activity)
                    } else if (isPremiumUser && android.support.v4.media.session.b_2.a) {
                        SplashActivity.openIntro(activity)
                    } else {
                        SplashActivity.openSetup(activity)
                    }
                } else if (isPremiumUser) {
                    SplashActivity.openHome(activity)
                } else {
                    SplashActivity.openSetup(activity)
                }
            }
            10 -> {
                val activity = target as TextToImageResultActivity
                activity.refreshResult()
            }
            11 -> {
                val activity = target as ListAutoScroller
                if (activity.animating) {
                    val scroller = activity.scroller
                    // A reset starts a new ramp: start time and last delta time become now, and a
                    // stop time of -1 means no stop has been requested.
                    if (activity.needsReset) {
                        activity.needsReset = false
                        val startTime = AnimationUtils.currentAnimationTimeMillis()
                        scroller.startTime = startTime
                        scroller.stopTime = -1L
                        scroller.lastDeltaTime = startTime
                        scroller.stopValue = 0.5f
                    }
                    // The scroll ends once a requested stop plus its ramp-down duration has
                    // passed, or when shouldAnimate reports false; animating then stays false and
                    // no further frame is posted.
                    if (scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration || !activity.shouldAnimate()) {
                        activity.animating = false
                    } else {
                        val targetView = activity.targetView
                        // A single cancel event is sent to the target view, so a touch gesture
                        // already under way there does not react to the scroll that follows.
                        if (activity.needsCancel) {
                            activity.needsCancel = false
                            val timeNow = SystemClock.uptimeMillis()
                            val event = MotionEvent.obtain(timeNow, timeNow, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
                            targetView.onTouchEvent(event)
                            event.recycle()
                        }
                        // lastDeltaTime is still zero only when no start time has been set, so the
                        // frame delta would be meaningless.
                        if (scroller.lastDeltaTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val currentTime = AnimationUtils.currentAnimationTimeMillis()

                        val interpolatedTimeF = scroller.valueAt(currentTime)
                        val deltaTime = currentTime - scroller.lastDeltaTime
                        scroller.lastDeltaTime = currentTime

                        // The factor 4v - 4v² peaks at 1 when the interpolated value v is 0.5 and
                        // falls to 0 at 0 and 1; e.g. v = 0.5, 16 ms elapsed and velocity 2 scroll
                        // by 16*1*2 = 32 pixels.
                        val delta = deltaTime * (interpolatedTimeF * 4f + -4f * interpolatedTimeF * interpolatedTimeF) * scroller.targetVelocity
                        val deltaYInt: Int = delta.toInt()

                        activity.listView.scrollListBy(deltaYInt)

                        // Reposting itself runs this branch again on the next animation frame
                        // until one of the stop conditions above is met.
                        targetView.postOnAnimation(this)
                    }
                }
            }
            12 -> {
                val activity = target as SettleTracker
                // posted is cleared first, so settleTo may post this tracker again.
                activity.posted = false
                val backPressedDispatcher =
                    activity.behavior as BottomSheetBehavior<*>
                // viewDragHelper and setStateInternal are package-private in BottomSheetBehavior.
                val dragHelper = BottomSheetBehavior::class.java.getDeclaredField("viewDragHelper").apply { isAccessible = true }.get(backPressedDispatcher) as ViewDragHelper?

                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    activity.settleTo(activity.targetState)
                }
                else if (backPressedDispatcher.state == 2) {
                    BottomSheetBehavior::class.java.getDeclaredMethod("setStateInternal", Int::class.javaPrimitiveType).apply { isAccessible = true }.invoke(backPressedDispatcher, activity.targetState)
                }
            }
            13 -> {
                val mRootView = target as FiamShowTask

                val fiamVm = mRootView.display
                val fiamWindow = fiamVm.windowManager

                val appActivity = fiamWindow.binding
                // Only one message window may show at a time; an existing binding whose root view
                // is shown blocks the new one.
                val isActvieFiamWindowShowing =
                    (if (appActivity == null) false else appActivity.rootView().isShown)

                val fiamDisplay = mRootView.binding

                if (isActvieFiamWindowShowing) {
                    FiamLog.log("Fiam already active. Cannot show new Fiam.")
                } else {
                    val activity: Activity = mRootView.activity
                    // Adding a window for a finishing or destroyed activity would have no valid
                    // window token, so the message is skipped and only logged.
                    if (activity.isFinishing || activity.isDestroyed) {
                        FiamLog.log("Activity is finishing or does not have valid window token. Cannot show FIAM.")
                    } else {
                        val imageData = fiamDisplay.config()

                        // Size, flags and gravity come from the display config; the window is
                        // attached to the activity's window as a dialog and allows translucent
                        // pixels.
                        val params = WindowManager.LayoutParams(
                            imageData.windowWidth.toInt(), imageData.windowHeight.toInt(),
                            WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
                            imageData.windowFlags.toInt(),
                            PixelFormat.TRANSLUCENT
                        )
                        val viewInsets = FiamWindow.insetsOf(activity)
                        // Masking with Gravity.TOP checks for top placement: TOP|CENTER_HORIZONTAL
                        // (0x31) gives 0x30 and is pushed below the top inset, while CENTER (0x11)
                        // or BOTTOM (0x50) give 0x10 and are not.
                        if ((imageData.gravity.toInt() and Gravity.TOP) == Gravity.TOP) {
                            params.y = viewInsets.top
                        }

                        params.dimAmount = 0.3f

                        params.gravity = imageData.gravity

                        params.windowAnimations = 0

                        val windowManager =
                            activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager

                        windowManager.addView(fiamDisplay.rootView(), params)

                        val insets = FiamWindow.insetsOf(activity)
                        FiamLog.logPair("Inset (top, bottom)", insets.top, insets.bottom)
                        FiamLog.logPair("Inset (left, right)", insets.left, insets.right)

                        if (fiamDisplay is BannerBinding) {
                            val backButtonListener = TaggedHolder(fiamDisplay, 6)

                            // A width of -1 is MATCH_PARENT: a full-width banner uses the plain
                            // swipe listener, while a narrower one gets the variant that also
                            // holds the window params and manager.
                            val touchListener: SwipeDismissListener = if (imageData.windowWidth.toInt() == -1) {
                                SwipeDismissListener(
                                    fiamDisplay.dialogView(),
                                    backButtonListener
                                )
                            } else {
                                WindowSwipeDismissListener(
                                    fiamDisplay.dialogView(), backButtonListener,
                                    params, windowManager, fiamDisplay
                                )
                            }

                            fiamDisplay.dialogView().setOnTouchListener(
                                touchListener
                            )
                        }

                        // Storing the binding is what makes the check at the top of this job block
                        // the next message.
                        fiamWindow.binding = fiamDisplay
                    }
                }

                // The entrance runs from fully transparent, first moving the view above the screen
                // by its own measured height in 1 ms; the listener then gets the view and the
                // application to continue from there.
                if (fiamDisplay.config().animate) {
                    val rootView: View = fiamDisplay.rootView()
                    rootView.alpha = 0f

                    // Move this drawable off screen while we have dimensions
                    rootView.measure(-2, -2)

                    val offscreenLocation = Point(
                        0,
                        rootView.measuredHeight * -1
                    )

                    rootView.animate()
                        .translationX(offscreenLocation.x.toFloat())
                        .translationY(offscreenLocation.y.toFloat())
                        .setDuration(1)
                        .setListener(AnimatorCallback(4, rootView, fiamVm.application))
                }
            }
            // Sets the drag helper's state to 0.
            14 -> (target as DragHelper).setDragState(0)
            // Wraps the exception so it is rethrown unchecked on the thread running this task.
            15 -> throw RuntimeException(target as Exception)
            16 -> {
                val timer = target as ScrollTarget
                // Throws if the recycler view has no layout manager.
                timer.recyclerView.layoutManager!!.scrollToPosition(timer.owner.selectedPosition)
            }
            // Kinds 17 and 18 both refresh a gallery panel, reached through different holders.
            17 -> GalleryPanel.refresh((target as ViewLayoutListener).target as GalleryPanel)
            18 -> GalleryPanel.refresh((target as PanelHostCallback).host as GalleryPanel)
            19 -> {
                val task = target as ThrottledTask
                // The flag is cleared before execute runs, so the task no longer counts as
                // scheduled while it executes.
                task.scheduled = false
                task.execute()
            }
            20 -> (target as ResultSink).complete(null)
            21 -> {
                val host = target as ToolbarMenuHost
                val callback = host.windowCallback
                val menu = host.obtainMenu()
                val itemMenu = menu as? ItemMenu
                // Item updates are paused while the menu is rebuilt, and finally resumes them even
                // if a callback throws.
                itemMenu?.pauseItemUpdates()
                try {
                    menu.clear()
                    // Panel id 0 is the options panel; if either create or prepare returns false,
                    // the menu is cleared again so no partly built menu stays visible.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear()
                    }
                } finally {
                    itemMenu?.resumeItemUpdates()
                }
            }
            22 -> {
                val mediaView = target as ResultCallback
                mediaView.complete(null)
            }
            23 -> {
                val view = (target as QueueOwner).source
                val view2: QueuedJob = AdLoadJob(view)
                // The new job is given the source's queue and appended to it, and the queue starts
                // the next job only when nothing is running.
                val handler = view.queue as JobQueue
                view2.queue = handler
                handler.pending.add(view2)
                if (handler.current == null) handler.runNext()
            }
            24 -> {
                val timer = target as RefreshableView
                // The pending state is dropped before drawableStateChanged so the refresh works
                // from the view's current state.
                timer.pendingState = null

                timer.drawableStateChanged()
            }
            25 -> {
                val timer = target as SearchAutoComplete
                // Shows the keyboard once if a request is pending; the flag and this method are
                // package-private in SearchAutoComplete.
                SearchAutoComplete::class.java.getDeclaredMethod("showSoftInputIfNecessary").apply { isAccessible = true }.invoke(timer)
            }
            26 -> {
                val toolbar = target as Toolbar
                toolbar.showOverflowMenu()
            }
            27 -> {
                val adapter = target as PagerHolder
                val viewPager = adapter.viewPager
                // Advances one page; ViewPager clamps the index, so at the last page the current
                // item does not change.
                viewPager.currentItem = viewPager.currentItem + 1
            }
            else -> {
                // Every kind not listed above lands here: the adapter's items are appended onto
                // the same list, then the adapter is told the whole data set changed.
                val adapter = target as SliderAdapter
                val items = adapter.items
                items.addAll(items)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
