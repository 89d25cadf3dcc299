/*
 * Adapts one target object to many unrelated callback interfaces. Each instance pairs a target
 * with an integer kind. Every interface method casts the target to the type it expects and
 * forwards the call. Methods that serve several uses switch on kind, so the kind chosen at
 * construction must match the target's runtime type or the cast throws ClassCastException. The
 * longest path loads a binary weights file, renames its tensors, builds a Model and then hands a
 * rule file for each task to a callback, downloading files that are missing. Other branches route
 * in-app message fetches, tab setup, billing results, IME content and window insets.
 */
package app.dispatch

import com.drasaza.imagegenerator.R
import activityresult.ActivityResult
import activityresult.ActivityResultCallback
import adapters.CallbackAdapter
import adapters.TaskCallback
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.media.session.b_2
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import callbacks.ChangeListener
import campaigns.MessageDisplayHandler
import codecs.CodecInfo
import codecs.CodecUtil
import codecs.ScoreProvider
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.applovin.impl.h5_2
import com.applovin.impl.sdk.d_2
import com.bumptech.glide.Glide
import com.drasaza.imagegenerator.activity.BillingSetupListener
import com.drasaza.imagegenerator.activity.SplashActivity
import com.drasaza.imagegenerator.activity.GalleryActivity
import com.drasaza.imagegenerator.activity.TaggedHolder
import com.drasaza.imagegenerator.activity.ui.filters.AiFiltersFragment
import com.drasaza.imagegenerator.activity.ui.portraits.PortraitFragment
import com.drasaza.imagegenerator.models.AIFaceswapCategoryModel
import com.drasaza.imagegenerator.models.AIFiltersCategoryModel
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource
import com.unity3d.services.core.webview.WebView
import consumers.EventConsumer
import contentinfo.PlatformContentBuilder
import crash.CrashGuard
import di.ComponentContainer
import display.DisplayCallbacksImpl
import download.DownloadCallback
import download.DownloadTask
import events.Event
import events.Priority
import factories.ComponentFactory
import fetch.FetchResponse
import format.MediaFormat
import handlers.ResultHandler
import inject.Provider
import inject.ProviderHandler
import input.commit.ApiClient
import input.commit.ContentInfoProvider
import listeners.ActionListener
import messages.TriggeredMessage
import messaging.ContextualTriggerManager
import messaging.ProviderHolder
import messaging.TestDeviceHelper
import numbers.Bounds
import org.json.JSONObject
import results.ResultSource
import results.ResultValue
import rules.Model
import rules.ModelManager
import rules.ModelTask
import rules.Tensor
import seeking.StreamInfo
import seeking.TimeIndexConverter
import strings.StringHelper
import tabs.Tab
import tabs.TabConfigurator
import text.TextFormatter
import transforms.Transformer
import transport.EventTransport
import viewcompat.ContentBuilder
import viewcompat.InsetsListener
import viewcompat.LegacyContentBuilder
import viewcompat.ViewContentHelper
import viewcompat.WindowInsetsHolder
import views.ContentView
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

class ActionDispatcher : com.applovin.shadow.okhttp3.EventListener.Factory, TimeIndexConverter, ChangeListener, DownloadCallback,
    ActionListener, com.applovin.impl.sdk.c_2.b_2, ActivityResultCallback, TabConfigurator, PurchasesResponseListener,
    InsetsListener, OnSuccessListener<Any?>, EventConsumer, ComponentFactory, Transformer, okhttp3.EventListener.Factory,
    ScoreProvider, ProviderHandler, ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun a(state: com.applovin.impl.sdk.c_2.a_2) {
        d_2.b(target as d_2, state)
    }

    /**
     * Reads the whole file into memory and parses it into named tensors. It gives a result only if
     * every step succeeds. A short file, a truncated tensor, a missing name mapping or a failing
     * Model constructor each end the method without touching any task.
     */
    override fun importRules(file: File) {
        // The target is the list of tasks whose rule files are processed once the model is built;
        // each element is cast to ModelTask later.
        val modelTasks = target as ArrayList<*>
        // Layout: 4-byte little-endian header length, a JSON header of tensor shapes, then the float data
        var weights: HashMap<String, Tensor>? = null
        // While CrashGuard reports ModelManager as crashing, the file is not read at all and
        // weights stays null.
        if (!CrashGuard.isCrashing(ModelManager::class.java)) {
            try {
                val stream: InputStream = FileInputStream(file)
                val fileSize = stream.available()
                val dataInputStream = DataInputStream(stream)
                val bytes = ByteArray(fileSize)
                dataInputStream.readFully(bytes)
                dataInputStream.close()
                // Fewer than four bytes cannot hold the length prefix, so such a file produces no
                // weights.
                if (fileSize >= 4) {
                    var buffer = ByteBuffer.wrap(bytes, 0, 4)
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    val headerLength = buffer.int
                    // Example: a header length of 20 puts the JSON in bytes 4 to 23 and the first
                    // tensor at byte 24.
                    val dataStart = headerLength + 4
                    // A header length that reaches past the end of the file leaves weights null
                    // instead of reading out of range.
                    if (fileSize >= dataStart) {
                        val json = JSONObject(String(bytes, 4, headerLength, Charsets.UTF_8))
                        val nameArray = json.names()
                        val nameCount: Int = nameArray.length()
                        val sortedNames = arrayOfNulls<String>(nameCount)
                        for (i in 0 until nameCount) {
                            sortedNames[i] = nameArray.getString(i)
                        }
                        // Tensor data is laid out in sorted-name order, not in the JSON's own key
                        // order, so the names are sorted before the offsets are walked.
                        if (nameCount > 1) {
                            Arrays.sort(sortedNames)
                        }
                        val parsed = HashMap<String, Tensor>()
                        var complete = true
                        var offset = dataStart
                        for (nameIndex in 0 until nameCount) {
                            val name = sortedNames[nameIndex]
                            if (name != null) {
                                val shapeArray = json.getJSONArray(name)
                                val dimensions = shapeArray.length()
                                val shape = IntArray(dimensions)
                                // The element count is the product of the dimensions: shape [2, 3]
                                // gives 6 floats, and an empty shape gives 1.
                                var elementCount = 1
                                for (dim in 0 until dimensions) {
                                    shape[dim] = shapeArray.getInt(dim)
                                    elementCount *= shape[dim]
                                }
                                // Each element is a 4-byte float, so shape [2, 3] takes 24 bytes
                                // and moves the offset from 24 to 48 in the example above.
                                val size = elementCount * 4
                                val nextOffset = offset + size
                                // A tensor that runs past the end of the file marks the load
                                // incomplete, and the partly filled map is discarded rather than
                                // returned.
                                if (nextOffset > fileSize) {
                                    complete = false
                                    break
                                }
                                // Each slice gets its own little-endian order because
                                // ByteBuffer.wrap creates big-endian buffers.
                                buffer = ByteBuffer.wrap(bytes, offset, size)
                                buffer.order(ByteOrder.LITTLE_ENDIAN)
                                val tensor = Tensor(shape)
                                val floats = buffer.asFloatBuffer()
                                floats.get(tensor.data, 0, elementCount)
                                parsed[name] = tensor
                                offset = nextOffset
                            }
                        }
                        if (complete) {
                            weights = parsed
                        }
                    }
                }
            } catch (e: Exception) {
                // an unreadable file yields no weights
            } catch (e: Throwable) {
                // Throwables that are not Exceptions are reported to CrashGuard under ModelManager
                // instead of being rethrown, and weights stays null.
                CrashGuard.handleThrowable(ModelManager::class.java, e)
            }
        }
        var mapped: HashMap<String, Any?>? = null
        if (weights != null) {
            val renamedWeights = HashMap<String, Any?>()
            // The name mapping is read only when CrashGuard does not flag Model. If reading it
            // throws, the throw is reported and treated as having no mapping.
            val mapping: Map<String, String>? = if (!CrashGuard.isCrashing(Model::class.java)) {
                try {
                    Model.nameMapping
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(Model::class.java, e)
                    null
                }
            } else {
                null
            }
            var complete = true
            for ((key, value) in weights) {
                var mappedName = key
                // Without a mapping nothing can be renamed, so any non-empty weights map yields no
                // result. An empty weights map passes through as an empty map.
                if (mapping == null) {
                    complete = false
                    break
                }
                // Names found in the mapping are replaced; names absent from it keep their
                // original key. A key mapped to null aborts the whole rename.
                if (mapping.containsKey(key)) {
                    val renamed = mapping[key]
                    if (renamed == null) {
                        complete = false
                        break
                    }
                    mappedName = renamed
                }
                // If two names map to the same new name, the one reached later in the HashMap's
                // iteration order overwrites the earlier one.
                renamedWeights[mappedName] = value
            }
            if (complete) {
                mapped = renamedWeights
            }
        }
        var rules: Model? = null
        if (mapped != null) {
            rules = try {
                Model(mapped)
            } catch (e: Exception) {
                // Any Exception from the Model constructor leaves rules null, so no task is
                // processed.
                null
            }
        }
        if (rules != null) {
            // This runs only after a Model was built. Each task's rule file sits in the model
            // directory and is named from its use case, an underscore, its version and the suffix
            // _rule.
            for (rule in modelTasks) {
                val task = rule as ModelTask
                val fileName = StringHelper.appendAll(StringBuilder().append(task.useCase).append('_'), task.version, "_rule")
                val callback = CallbackAdapter(17, task, rules)
                val ruleFile = File(ModelManager.getModelDir(), fileName)
                val url = task.url
                // If the task has a URL and the file is missing, the callback is given to a
                // download task for that path instead of being invoked here. An existing file, or
                // a task with no URL, goes straight to the callback, even when the file does not
                // exist.
                if (url != null && !ruleFile.exists()) {
                    DownloadTask(url, ruleFile, callback).execute()
                    continue
                }
                callback.importRules(ruleFile)
            }
        }
    }

    /**
     * Picks the branch in methods that serve several uses. Kinds 16 and 23 select branches in
     * accept, 9 and 28 in configureTab, 17 in createComponent, 11 and 13 in applyInsets, 5 in
     * apply and 12 in onSuccess. Every other value falls to the method's last branch.
     */
    val kind : Int;
    /**
     * The one collaborator that every method casts and forwards to. Its runtime type must match
     * what the called method and the kind expect.
     */
    val target : Any?;
    constructor(target: Any?, kind: Int) {
        this.kind = kind;
        this.target = target;
    }
    /**
     * Kind 16 shows a triggered message, kind 23 refreshes contextual triggers from a fetch
     * response, and any other kind updates test-device state from a fetch response.
     */
    override fun accept(value: Any?) {
        when (this.kind) {
            16 -> {
                val payload = value as TriggeredMessage
                val handler = target as MessageDisplayHandler
                val listener = handler.listener
                // With no display listener registered, the message is dropped silently.
                if (listener != null) {
                    val message = payload.message
                    val deps = handler.dependencies
                    // A new DisplayCallbacksImpl is built for each display, bound to this message
                    // and the event name that triggered it.
                    listener.displayMessage(message, DisplayCallbacksImpl(deps.eventRecorder, deps.clock, deps.rateLimitStore,
                        deps.impressionStore, deps.rateLimit, deps.metricsLogger, deps.collectionSettings, message, payload.eventName))
                }
            }
            23 -> {
                val response = value as FetchResponse
                val triggerManager = target as ContextualTriggerManager
                // A set, so an event named by several triggers is counted once.
                val eventNames = HashSet<String>();
                for (message in response.getMessages()) {
                    for (trigger in message.getTriggers()) {
                        // Triggers whose event name is null or empty are ignored.
                        if (!TextUtils.isEmpty(trigger.getEvent().getName())) {
                            eventNames.add(trigger.getEvent().getName())
                        }
                    }
                }
                // A warning is logged once the set holds more than 50 distinct event names.
                if (eventNames.size > 50) {
                    b_2.q("Too many contextual triggers defined - limiting to 50")
                }
                b_2.p("Updating contextual triggers for the following analytics events: $eventNames")
                triggerManager.triggerListener.updateTriggers(eventNames)
            }
            else -> {
                val response = value as FetchResponse
                val target = target as TestDeviceHelper;
                // Once the device is marked as a test device, later fetches change nothing here.
                if (!target.isTestDevice) {
                    val freshInstall = target.isFreshInstall
                    val prefs = target.prefs
                    // While the app is still a fresh install, each fetch raises the count.
                    // Starting from zero, fetches 1 to 4 keep the flag, and fetch 5 clears it both
                    // in memory and in prefs.
                    if (freshInstall) {
                        target.fetchCount = target.fetchCount + 1;
                        if (target.fetchCount >= 5) {
                            target.isFreshInstall = false;
                            prefs.setBoolean("fresh_install", false)
                        }
                    }
                    // The first test campaign found marks the device as a test device, stores that
                    // in prefs and stops the scan.
                    for (message in response.getMessages()) {
                        if (message.isTestCampaign()) {
                            target.isTestDevice = true
                            prefs.setBoolean("test_device", true)
                            b_2.q("Setting this device as a test device")
                            break
                        }
                    }
                }
            }
        }
    }
    /**
     * Kind 5 forwards to a static helper together with the target. Every other kind checks the
     * target's type and returns the value unchanged.
     */
    override fun apply(value: Any?): Any? {
        when (this.kind) {
            5 -> {
                return com.applovin.impl.sdk.ad.b_2.a(target as com.applovin.impl.sdk.ad.e_2, value as h5_2)
            }
            else -> {
                val payload = value as ResultValue
                target as ResultSource
                return payload
            }
        }
    }
    /**
     * Returns 1 when the codec's MIME type equals the format's own MIME type or CodecUtil's
     * alternative for it, and the codec also reports the format as supported. Otherwise it returns
     * 0.
     */
    override fun getScore(value: Any?): Int {
        val codec = value as CodecInfo
        val format = target as MediaFormat
        val mimeType = format.mimeType
        val codecMimeType = codec.mimeType
        return if ((codecMimeType == mimeType || codecMimeType == CodecUtil.alternativeMimeType(format))
            && codec.isFormatSupported(format, false)) 1 else 0
    }
    override fun clampIndex(timeUs: Long): Long {
        val payload = target as StreamInfo;
        // Converts microseconds to a sample index and clamps it to the range 0 to totalSamples -
        // 1. Example: 2,500,000 us at 44100 Hz gives 110250, which is clamped to 99999 when there
        // are 100000 samples.
        val clampIndex = Bounds.constrainValue(timeUs * payload.sampleRate / 1000000L, 0L, (payload.totalSamples - 1L))
        return clampIndex
    }

    /**
     * Every call gets the same listener instance, the one held as the target, whatever the call.
     */
    override fun create(call: com.applovin.shadow.okhttp3.Call): com.applovin.shadow.okhttp3.EventListener {
        return target as com.applovin.shadow.okhttp3.EventListener
    }

    /**
     * Same as above for the other HTTP client's listener type.
     */
    override fun create(call: okhttp3.Call): okhttp3.EventListener {
        return target as okhttp3.EventListener
    }

    /**
     * Kind 9 titles gallery tabs from string resources and kind 28 titles filter tabs. Any other
     * kind builds a custom portrait tab with an icon. Both category branches also record the
     * category code at the tab's position.
     */
    override fun configureTab(tab: Tab, position: Int) {
        when (this.kind) {
            9 -> {
                val activity = target as GalleryActivity
                val titles = activity.tabTitles
                // The resource text is lowercased with the default locale before formatting. If
                // the formatter returns null, the raw resource text is used instead.
                val title = TextFormatter.formatTitle(activity.getString(titles[position]).lowercase(Locale.getDefault()))
                if (title != null) {
                    tab.setText(title)
                } else {
                    tab.setText(activity.getString(titles[position]))
                }
            }
            28 -> {
                val fragment = (target as TaggedHolder).payload as AiFiltersFragment
                tab.setText(TextFormatter.formatTitle((fragment.categoryList.get(position) as AIFiltersCategoryModel).getTitle()))
                // Inserting at the tab's position keeps categoryNames in tab order, so tabs are
                // expected to be configured in ascending position.
                fragment.categoryNames.add(position, (fragment.categoryList.get(position) as AIFiltersCategoryModel).getCode())
            }
            else -> {
                val fragment = (target as TaggedHolder).payload as PortraitFragment
                val title = TextFormatter.formatTitle((fragment.categoryList.get(position) as AIFaceswapCategoryModel).getTitle())
                val view: View? = LayoutInflater.from(fragment.requireActivity()).inflate(R.layout.portrait_category_tab, null)
                val code = (fragment.categoryList.get(position) as AIFaceswapCategoryModel).getCode()
                if (view != null) {
                    val titleView = view.findViewById<TextView>(R.id.category_tab_title)
                    val iconView = view.findViewById<ImageView>(R.id.category_tab_icon)
                    titleView.setText(title)
                    val iconUrl = "https://cdn.example/icons/" + code + ".png"
                    // The icon load is skipped for a detached fragment, because requireActivity
                    // needs an attached host. The tab still gets its title and custom view.
                    if (!fragment.isDetached) {
                        val activity = fragment.requireActivity()
                        Glide.with(activity).load(iconUrl).centerCrop().into(iconView)
                    }
                    tab.customView = view
                    // If the tab's view already exists, it is refreshed so that it shows the new
                    // custom view.
                    val tabView = tab.tabView
                    if (tabView != null) {
                        tabView.update()
                    }
                }
                // The code is recorded even when inflation returned null, which keeps
                // categoryNames aligned with tab positions.
                fragment.categoryNames.add(position, code)
            }
        }
    }

    override fun onChanged() {
        (target as Runnable).run()
    }

    /**
     * Kind 17 builds the in-app messaging component and any other kind builds the display
     * component. Each is built by its registrar's static factory with the given container.
     */
    override fun createComponent(container: ComponentContainer): Any? {
        when (this.kind) {
            17 -> return FirebaseInAppMessagingRegistrar.a(target as FirebaseInAppMessagingRegistrar, container)
            else -> return FirebaseInAppMessagingDisplayRegistrar.a(target as FirebaseInAppMessagingDisplayRegistrar, container)
        }
    }

    /**
     * The provider is resolved at once and its value stored in the holder, replacing any earlier
     * value.
     */
    override fun handleProvider(provider: Provider) {
        val holder = target as ProviderHolder
        holder.value = provider.get()
    }

    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResult
        (target as ResultHandler).invoke(activityResult)
    }

    /**
     * A failed consent update does not block startup: the splash activity goes on to initialise
     * the app.
     */
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        (this.target as SplashActivity).initApp();
    }

    /**
     * Only response code 0, the billing library's OK code, updates state. Any other code leaves
     * the flag and the prefs unchanged.
     */
    override fun onQueryPurchasesResponse(p1: BillingResult, p2: MutableList<Purchase>) {
        val purchaseHistoryRecord = target as BillingSetupListener;
        if (p1.responseCode == 0) {
            Log.d("testOffer", p2.size.toString() + " " + "size");
            if (p2.size > 0) {
                b_2.z = true
            } else {
                b_2.z = false
            }
            // The same "any purchase returned" condition is stored under vip_subscription so it
            // lasts across launches.
            purchaseHistoryRecord.splashActivity.prefsEditor.putBoolean("vip_subscription", p2.size > 0).commit();
        }
    }

    /**
     * Kind 12 passes the result to a static helper with the target function. Any other kind
     * expects an AppSetIdInfo result.
     */
    override fun onSuccess(result: Any?) {
        when (this.kind) {
            12 -> {
                AndroidAppSetIdDataSource.a(target as Function1<*, *>, result)
            }
            else -> {
                com.vungle.ads.internal.platform.a_2.b(target as com.vungle.ads.internal.platform.a_2, result as AppSetIdInfo)
            }
        }
    }
    /**
     * Wraps the raw bytes in an event with default priority and sends it through the target
     * transport with a fresh callback.
     */
    fun parseBytes(data: ByteArray) {
        val event = Event(data, Priority.DEFAULT, null)
        val callback = TaskCallback(10)
        (target as EventTransport).send(event, callback)
    }
    /**
     * Wraps the IME content in a ClipData and passes it to the target view's receive-content path.
     * Returns false when the permission request throws; otherwise returns true only when the
     * helper returns null.
     */
    fun commitImeContent(contentHolder: ApiClient, flags: Int, opts: Bundle?) : Boolean {
        var extras = opts;
        if (Build.VERSION.SDK_INT >= 25) {
            // Bit 1 of flags asks for read permission on the content URI. On API 25 and later, the
            // permission is requested first and the content info is added to the extras.
            if ((flags and 1) != 0) {
                try {
                    (contentHolder.contentInfo as ContentInfoProvider).requestPermission()
                } catch (e: Exception) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                    return false
                }
                val inputContentInfo = (contentHolder.contentInfo as ContentInfoProvider).getContentInfo() as Parcelable
                // The caller's bundle is copied, so adding the content info never changes the
                // caller's object.
                extras = if (opts == null) {
                    Bundle()
                } else {
                    Bundle(extras)
                }
                extras!!.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
            }
        }
        val contentInfo = contentHolder.contentInfo as ContentInfoProvider
        val data = ClipData(contentInfo.getDescription(), ClipData.Item(contentInfo.getContentUri()))
        // API 31 and later use the platform builder. Older versions set the legacy builder's
        // fields directly, with the same clip and source value, so the receiver gets equivalent
        // content either way.
        val builder: ContentBuilder = if (Build.VERSION.SDK_INT >= 31) {
            PlatformContentBuilder(data, 2)
        } else {
            val legacyBuilder = LegacyContentBuilder();
            legacyBuilder.clip = data
            legacyBuilder.source = 2
            legacyBuilder;
        }
        builder.setLinkUri(contentInfo.getLinkUri())
        builder.setExtras(extras)
        return ViewContentHelper.performReceiveContent(target as ContentView, builder.build()) == null
    }

    /**
     * Kinds 11 and 13 and all other kinds each forward to a different static helper, passing the
     * target, the view and the insets. The helper's result is returned as it is.
     */
    override fun applyInsets(view: View, insets: WindowInsetsHolder): WindowInsetsHolder {
        when (this.kind) {
            11 -> return AndroidWebViewContainer.b(target as AndroidWebViewContainer, view, insets)
            13 -> return WebView.a(target as WebView, view, insets)
            else -> return com.vungle.ads.internal.ui.a_2.a(target as com.vungle.ads.internal.ui.a_2, view, insets)
        }
    }
}
