/*
 * Implements many unrelated callback and provider interfaces in one class that holds a single
 * untyped target plus a fixed integer kind. Each constructor picks a kind and builds or stores the
 * target. Each method casts target to the type it needs, so a delegate only works for the methods
 * that match how it was built; any other call throws ClassCastException. Kind changes behaviour
 * only in the Int constructor, in onSuccess (4) and in onApplyWindowInsets (13). The companion and
 * writeCacheFile share cacheFileName and getNetworkCacheDir to write temporary cache files.
 */
package app.delegate

import ad.task.TaggedAdException
import ad.task.TaggedAdFailure
import ad.task.TaggedAdItem
import ad.task.TaggedAdLoadable
import ad.task.TaggedAdRestartException
import ad.task.TaggedAdTask
import animatable.KeyframeValue
import animation.AnimatedKeyframeAnimation
import animation.KeyframeAnimation
import animation.StaticKeyframeAnimation
import api.ApiClient
import app.ads.AdManager
import app.ads.Analytics
import app.deform.ui.DeformEditorFragment
import app.deform.ui.ViewSetupRunnable
import android.app.UiModeManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteOpenHelper
import cache.CacheDirProvider
import collect.EntryFactory
import collect.FeatureAdapter
import collect.FeatureSource
import collect.MapBuilder
import collect.MapSource
import com.bumptech.glide.f_2
import com.drasaza.imagegenerator.activity.CollageMakerActivity
import com.drasaza.imagegenerator.activity.CollageMakerTask
import com.drasaza.imagegenerator.features.featuresfoto.picker.AIImagePhotoPickerActivity
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.appbar.AppBarLayout
import com.onesignal.l_2
import com.onesignal.m1_2
import compat.WindowControllerCompat
import component.ComponentModule
import component.ModuleProvider
import coordinator.CoordinatorParams
import core.LanguageProvider
import core.ToggleHost
import db.ConnectionFactory
import debug.DebugUtil
import defaults.DefaultSettingsTransform
import device.DeviceSettings
import devicejson.DeviceTypeSwitch
import devicejson.JsonFactory
import di.ProviderCache
import disposable.DisposableHandle
import disposal.DisposableSlots
import enums.EnumOrdinals
import extractor.SeekDescriptor
import extractor.TrackSink
import extractor.VideoEndAction
import filter.FilterFragmentBase
import gallery.PickerCallback
import holder.HolderRef
import insets.InsetsCompat
import insets.InsetsListener
import insets.ViewTagStore
import insets.WindowControllerApi30
import keyframe.Keyframe
import loader.LoadErrorAction
import loader.Loadable
import loader.Loader
import loader.LoaderCallback
import logging.ErrorLog
import observers.ObserverWrapper
import picker.PickedImage
import prefs.ContextStore
import preview.PreviewCallback
import reactive.ResultObserver
import render.AIFaceswapAdapter
import render.AudioCodecRenderer
import request.RecentImageCallback
import request.RequestHandle
import settings.Settings
import settings.SettingsTransform
import source.SettingsSource
import sqlite.SupportDatabaseConnection
import subtitle.CueTrack
import text.ToStringHelper
import transforms.VersionedSettingsTransform
import uimode.UiModeHolder
import views.HideListener
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.BindException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.CountDownLatch

class TaggedDelegate (
    target: Any?,
    val kind: Int
) : VideoEndAction, LoaderCallback, CueTrack, OnSuccessListener<Any>, OnFailureListener,
    OnCanceledListener, ResultObserver, ConnectionFactory, LanguageProvider,
    KeyframeValue, InsetsListener, FilterFragmentBase, PickerCallback,
    PreviewCallback, ApiClient {

    /**
     * Mutable because every secondary constructor first calls this(null, kind) and only then
     * assigns the real target.
     */
    var target: Any? = target

    /**
     * Kind 16 leaves target null, 25 stores a HashMap, and 27 stores the first HandlerThread.
     * Every other kind stores a CountDownLatch(1), which onCanceled, onFailure and onSuccess (kind
     * 4) release; with a count of one, the first of those outcomes frees any waiter.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            16 -> {
            }
            25 -> {
                target = HashMap<Any, Any>()
                HashMap<Any, Any>()
            }
            27 -> {
                // The second HandlerThread argument is the thread priority, so the three threads
                // run at priorities 0, -1 and -2.
                val handlerThread = HandlerThread(
                    "PriorityHandlerThread",
                    0
                )
                target = handlerThread
                val handlerThread1 = HandlerThread(
                    "PriorityHandlerThread-1",
                    -1
                )
                val handlerThread2 = HandlerThread(
                    "PriorityHandlerThread-2",
                    -2
                )

                // A HandlerThread has no looper to post to until it is started.
                handlerThread.start()
                handlerThread1.start()
                handlerThread2.start()
            }
            else -> {
                target = CountDownLatch(1)
            }
        }
    }

    /**
     * Kind 17; open() later takes the writable database from this helper.
     */
    constructor(openHelper: SupportSQLiteOpenHelper) : this(null, 17) {
        target = openHelper
    }

    /**
     * Kind 10. Builds the provider chain in dependency order: each component takes the providers
     * made before it, and the last ProviderCache, around EditorHolder, becomes the target.
     */
    constructor(editorFragment: ComponentModule): this(null, 10) {
        val editor = HolderRef(editorFragment, 7)
        val storeComponent = ModuleProvider(editor, 1)
        val storeProvider = ProviderCache.of(storeComponent)
        val ensureListComponent = Analytics(6, editor, storeProvider)
        val ensureListProvider = ProviderCache.of(ensureListComponent)
        val naiveTrackingComponent = ModuleProvider(editor, 0)
        val trackingProvider = ProviderCache.of(naiveTrackingComponent)
        val runtimeRequestManagerComponentImpl = RequestHandle(ensureListProvider, trackingProvider, editor)
        val requestManagerProvider = ProviderCache.of(runtimeRequestManagerComponentImpl)
        target = ProviderCache.of(EditorHolder(requestManagerProvider))
    }

    constructor(source: FeatureSource): this(null, 2) {
        target = FeatureAdapter.copyOf(source)
    }

    /**
     * Kind 14. The target is a read-only view, so later changes to the passed list still show
     * through it; getCues returns it as the cue list.
     */
    constructor(list: ArrayList<*>) : this(null, 14){
        target = Collections.unmodifiableList(list)
    }

    constructor(view: View) : this(null, 24) {
        // Kind 24. API 30 and above get WindowControllerApi30 with its view set explicitly; older
        // versions get the compat controller.
        target = if (Build.VERSION.SDK_INT >= 30) {
            WindowControllerApi30(view, 19)
                .apply { this.view = view }
        } else {
            WindowControllerCompat(
                view,
                19
            )
        }
    }

    constructor(context: Context) : this(null, 28) {
        target = ContextStore(context, 1)
    }

    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    /**
     * Kind 4 only releases the latch and ignores the result; every other kind forwards the result
     * to the wrapped downstream observer.
     */
    override fun onSuccess(taskSnapshot: Any?) {
        when(kind) {
            4-> {
                (target as CountDownLatch).countDown()
            }
            else -> {
                (target as ObserverWrapper).downstream.onSuccess(taskSnapshot)
            }
        }
    }

    override fun onFailure(exception: Exception) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Before the loader has started, the error is kept as pendingError and the load is not
     * retried. After start, a BindException cause allows three retries: bindRetryCount values 0, 1
     * and 2 return RETRY, and at 3 the load stops without setting playbackError. Any other error
     * becomes a playbackError tagged with the loadable's URI.
     */
    override fun onLoadError(loadable: Loadable, error: IOException, errorCount: Int): LoadErrorAction {
        loadable as TaggedAdLoadable
        (target as TaggedAdFailure).apply {
            if (!started) {
                this.pendingError = error
            } else if (error.cause is BindException) {
                if ((bindRetryCount++) < 3) {
                    return Loader.RETRY
                }
            } else
                playbackError = TaggedAdException(loadable.spec.uri.toString(), error)

        }
        return Loader.DONT_RETRY
    }

    override fun onLoadCompleted(loadable: Loadable, startMs: Long, durationMs: Long) {
        loadable as TaggedAdLoadable
        val period = target as TaggedAdFailure

        // With buffered data, only the item whose loadable is this exact instance is cancelled,
        // and the session moves to state 1. With nothing buffered, a restart is started unless one
        // is already running.
        if (period.getBufferedPositionUs() != 0L) {
            for (item in period.items) {
                item as TaggedAdItem
                if (item.loadInfo.loadable === loadable) {
                    item.cancelLoad()
                    break
                }
            }

            period.session.state = 1
        } else {
            if (!period.restarting) TaggedAdFailure.restart(period)
        }
    }

    /**
     * Only checks the loadable's type; any other Loadable type throws.
     */
    override fun onLoadCanceled(loadable: Loadable, startMs: Long, durationMs: Long, released: Boolean) {
        loadable as TaggedAdLoadable
    }


    override fun onSubscribe(handle: DisposableHandle) {
        // setOnce stores the handle in the wrapper so that downstream disposal can reach the
        // upstream subscription.
        DisposableSlots.setOnce(target as ObserverWrapper, handle)
    }

    override fun onImagePicked(image: PickedImage) {
        val activity = target as AIImagePhotoPickerActivity
        // Collage picks go straight to a collage task with the image path and close the picker.
        // Other picks show an interstitial first, with the follow-up action built from the
        // activity and image.
        if (activity.isFromCollage) {
            val instance = CollageMakerActivity.instance
            val collageTask = CollageMakerTask(instance, 3)
            val imagePath = image.path
            collageTask.execute(imagePath)
            activity.finish()
        } else {
            AdManager.showInterstitial(activity, Analytics(8, activity, image), "gallery")
        }
    }

    override fun showBitmap() {
        val fragment = target as DeformEditorFragment
        // The bitmap is set before the setup runnable is queued on the editor view, so the
        // runnable runs after the image is in place.
        fragment.editorView.setImageBitmap(fragment.bitmap)
        fragment.editorView.queueEvent(ViewSetupRunnable(fragment, 1))
    }

    override fun isStatic(): Boolean {
        val keyframes = target as ArrayList<*>
        // True only for exactly one keyframe that is static. An empty list gives false, and so do
        // two static keyframes.
        if (keyframes.size == 1 &&
            (keyframes[0] as Keyframe).isStatic()) {
            return true
        }
        return false
    }

    override fun getKeyframes(): List<*> {
        return target as ArrayList<*>
    }

    override fun onUpstreamFormatChanged() {
        val period = target as TaggedAdFailure
        // Posts through the period's handler, with task code 1 here and code 0 in endTracks, so
        // that both run on that handler's thread.
        period.handler.post(TaggedAdTask(period, 1))
    }

    /**
     * Only the first keyframe decides the animation type, so the list must not be empty.
     */
    override fun createAnimation(): KeyframeAnimation {
        val keyframes = target as ArrayList<*>
        return if ((keyframes[0] as Keyframe).isStatic())
        StaticKeyframeAnimation(
            keyframes,
            1
        ) else AnimatedKeyframeAnimation(
            keyframes
        )
    }

    override fun onSeekDescriptor(descriptor: SeekDescriptor) {
    }

    override fun onError(e: Throwable) {
        (target as ObserverWrapper).downstream.onError(e)
    }

    override fun onComplete() {
        (target as ObserverWrapper).downstream.onComplete()
    }


    //audio sink cb

    fun onAudioSinkError(error: Exception) {
        // The error is always logged. The dispatcher is notified only when it has a handler; with
        // a null handler the error is just logged.
        DebugUtil.logError(
            "MediaCodecAudioRenderer",
            "Audio sink error",
            error
        )
        val eventDispatcher: RecentImageCallback = (target as AudioCodecRenderer).eventDispatcher
        val handler = eventDispatcher.handler as Handler?
        if (handler != null) {
            handler.post(AIFaceswapAdapter(6, error, eventDispatcher))
        }
    }

    /**
     * The cue track holds exactly one event, at time 0, and it carries the whole target list.
     */
    override fun getEventTimeCount(): Int {
        return 1
    }

    override fun getEventTime(index: Int): Long {
        // Any index other than 0 fails the argument check.
        DebugUtil.checkArgument(index == 0)
        return 0L
    }

    override fun getCues(timeUs: Long): List<*> {
        // Times at or after 0 see every cue; negative times see none.
        return if (timeUs >= 0L) (target as List<*>) else Collections.emptyList<Any>()
    }

    override fun getNextEventTimeIndex(timeUs: Long): Int {
        // For a negative time, the next event is index 0 (time 0). For any time of 0 or more there
        // is no later event, so -1 is returned; for example, -5 gives 0 and 10 gives -1.
        return if (timeUs < 0L) 0 else -1
    }

    override fun getLanguage(): String {
        // The cast only checks the target's type. The language comes from the stored preference
        // "PREFS_OS_LANGUAGE" and falls back to "en".
        target as l_2
        val prefsName = m1_2.a
        return m1_2.e(prefsName, "PREFS_OS_LANGUAGE", "en")
    }

    override fun endTracks() {
        val period = target as TaggedAdFailure
        period.handler.post(TaggedAdTask(period, 0))
    }

    override fun track(id: Int, type: Int): TrackSink? {
        val period = target as TaggedAdFailure
        // id indexes period.items directly, so an id out of range throws. type is not used.
        val item = period.items[id] as TaggedAdItem
        return item.trackOutput
    }

    fun getNetworkCacheDir(): File {
        val provider = target as CacheDirProvider
        val file = File(provider.context.cacheDir, "lottie_network_cache")
        // A plain file at the cache path is deleted first so that mkdirs can create a directory
        // there.
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    override fun open(fileName: String): SQLiteConnection {
        // fileName is ignored; every connection wraps the helper's writable database.
        return SupportDatabaseConnection((target as SupportSQLiteOpenHelper).writableDatabase)
    }

    fun getAnalyticsData(view: View): JSONObject {
        var noOutputDevice = false
        val analyticsData = JsonFactory.create(0, 0, 0, 0)
        val uiModeManager: UiModeManager? = UiModeHolder.uiModeManager
        val currentModeType = uiModeManager?.currentModeType
        // The device type is read from DeviceSettings only when a UiModeManager exists and its
        // mode type is 4 (television); in every other case 2 is used.
        val deviceType = if (uiModeManager != null && currentModeType != 1 && currentModeType == 4) DeviceSettings.deviceType else 2
        // Only a mapped ordinal of 1 marks the device as having no output device.
        when (DeviceTypeSwitch.ordinalMap[EnumOrdinals.ordinal(deviceType)]) {
            1 -> noOutputDevice = true
            else -> {
            }
        }
        // If put fails, the failure is logged and the object is returned without the key.
        try {
            analyticsData.put("noOutputDevice", noOutputDevice)
        } catch (e: JSONException) {
            ErrorLog.log(
                "Error with setting output device status",
                e
            )
        }
        return analyticsData
    }

    fun newMapBuilder(): MapBuilder {
        // The builder receives a fresh map from the source and a new EntryFactory on every call.
        val map = (target as MapSource).toMap()
        val entryFactory = EntryFactory()
        val mapBuilder = MapBuilder()
        f_2.h(map.isEmpty())
        mapBuilder.map = map
        mapBuilder.entryFactory = entryFactory
        return mapBuilder
    }


    fun setError(error: String, exception: IOException?) {
        // A given cause is wrapped, so its trace stays attached under the new message.
        val exception  = exception?.let { IOException(error, it) } ?: IOException(error)
        (target as TaggedAdFailure).pendingError = exception
    }

    fun onPlaybackError(error: TaggedAdException) {
        val period = target as TaggedAdFailure
        // A restart exception starts a restart only when none is running; during a restart it is
        // stored as a playbackError like any other error.
        if (error is TaggedAdRestartException && !period.restarting) {
            TaggedAdFailure.restart(period)
        } else
            period.playbackError = error
    }


    override fun onApplyWindowInsets(
        _view: View?,
        windowInsets: InsetsCompat?
    ): InsetsCompat? {
        // Kind 13 treats target as a CoordinatorLayout; every other kind treats it as an
        // AppBarLayout.
        when(this.kind) {
            13-> {
                val coordinatorLayout: CoordinatorLayout = target as CoordinatorLayout

                val lastInsets = coordinatorLayout.mLastInsets
                // Unchanged insets skip all work. Changed insets must not be null, because of the
                // !! below.
                if (!Objects.equals(lastInsets, windowInsets)
                ) {
                    coordinatorLayout.mLastInsets = windowInsets

                    val topSet = windowInsets!!.topInset() > 0
                    // The status-bar background is drawn only for a positive top inset. Drawing is
                    // skipped when there is also no background.
                    coordinatorLayout.mDrawStatusBarBackground = topSet
                    coordinatorLayout.setWillNotDraw(!topSet && coordinatorLayout.background == null)
                    val impl = windowInsets.impl
                    if (!impl.isConsumed()) {
                        val childCount: Int = coordinatorLayout.childCount
                        // The loop stops at the first child that fits system windows, has a
                        // behavior, and finds the insets consumed.
                        for (i in 0 until childCount) {
                            val childAt: View = coordinatorLayout.getChildAt(i)
                            val viewTags = ViewTagStore.tags
                            if (childAt.fitsSystemWindows && (childAt.layoutParams as CoordinatorParams).behavior != null && impl.isConsumed()) {
                                break
                            }
                        }
                    }
                    coordinatorLayout.requestLayout()
                }
            }
            else -> {
                val appBar: AppBarLayout = target as AppBarLayout
                // An app bar that does not fit system windows records null, so a switch between
                // fitting and not fitting still counts as a change.
                val insets : InsetsCompat? =  if (appBar.fitsSystemWindows) windowInsets else null
                if (!Objects.equals(appBar.lastInsets, insets)
                ) {
                    appBar.lastInsets = insets
                    // Drawing stays on only when there is a status-bar foreground and a positive
                    // top inset.
                    val hadTopInset: Boolean = (appBar.statusBarForeground != null && appBar.topInset > 0)
                    val defaultStroke: Boolean = hadTopInset
                    appBar.setWillNotDraw(!defaultStroke)
                    appBar.requestLayout()
                }
            }
        }

        // Both branches return the incoming insets unchanged.
        return windowInsets
    }


    companion object {
        @JvmStatic
        fun cacheFileName(key: String, extension: CacheFileExtension, isTemp: Boolean): String {
            var suffix = extension.extension
            if (isTemp) {
                suffix = ".temp" + suffix
            }
            var name = key.replace(Regex("\\W+"), "")
            // Names longer than 242 minus the suffix length become an MD5 hex string; if MD5 is
            // unavailable they are truncated to that limit instead.
            var maxFileNameLength = 242 - suffix.length
            if (name.length > maxFileNameLength) {
                try {
                    val instance: MessageDigest = MessageDigest.getInstance("MD5")
                    val digest = instance.digest(name.toByteArray(Charset.defaultCharset()))
                    val builder = StringBuilder()
                    for (i in digest.indices) {
                        // Each digest byte gives two hex digits, so the 16-byte MD5 gives a
                        // 32-character name.
                        builder.append(java.lang.String.format("%02x", digest[i]))
                    }
                    name = builder.toString()
                } catch (unused : NoSuchAlgorithmException) {
                    name = name.substring(0, maxFileNameLength)
                }
            }

            return ToStringHelper.concat("lottie_cache_", name, suffix)
        }


        @JvmStatic
        fun collectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int, hierarchical: Boolean): TaggedDelegate {
            // CollectionInfo.obtain takes hierarchical before selectionMode, the reverse of this
            // method's parameter order. The resulting delegate uses kind 26.
            return TaggedDelegate(
                AccessibilityNodeInfo.CollectionInfo.obtain(
                    rowCount,
                    columnCount,
                    hierarchical,
                    selectionMode
                ), 26)
        }
    }

    fun applyEnabled(enabled: Boolean) {
        val host = target as ToggleHost
        // Enables or disables only the entry for the host's own key on its controller.
        host.controller.setEnabled(host.key, enabled)
    }

    fun setPlayWhenReady(view: View) {
        // The view is hidden only while it has a parent, but the listener is notified every time.
        if (view.getParent() != null) {
            view.setVisibility(View.GONE)
        }
        (target as HideListener).onHidden(0)
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): Settings {
        // A missing "settings_version" throws JSONException. Only version 3 uses the versioned
        // transform; every other version logs the problem and falls back to default values.
        val version: Int = json.getInt("settings_version")
        val transform: SettingsTransform = if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version $version. Using default settings values.",
                null
            )
            DefaultSettingsTransform(12)
        } else {
            VersionedSettingsTransform(12)
        }
        return transform.parse(target as SettingsSource, json)

    }

    @Throws(IOException::class)
    fun writeCacheFile(key: String, inputStream: InputStream, extension: CacheFileExtension): File {
        // Always writes under the temporary name (isTemp true) inside the network cache directory.
        val name: String = cacheFileName(key, extension, true)
        val file  = File(getNetworkCacheDir(), name)
        try {
            val fileOutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                // Copies in 1024-byte chunks until read returns -1. Zero-byte reads are written as
                // nothing and the loop continues.
                while (true) {
                    var read = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    fileOutputStream.write(buffer, 0, read)
                }
                fileOutputStream.flush()
            } finally {
                fileOutputStream.close()
            }
        } finally {
            inputStream.close()
        }
        return file
    }
}
