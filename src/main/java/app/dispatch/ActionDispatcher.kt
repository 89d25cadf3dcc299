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

    override fun importRules(file: File) {
        val r_n = target as ArrayList<*>
        // Layout: 4-byte little-endian header length, a JSON header of tensor shapes, then the float data
        var weights: HashMap<String, Tensor>? = null
        if (!CrashGuard.isCrashing(ModelManager::class.java)) {
            try {
                val stream: InputStream = FileInputStream(file)
                val n = stream.available()
                val dataInputStream = DataInputStream(stream)
                val qwe = ByteArray(n)
                dataInputStream.readFully(qwe)
                dataInputStream.close()
                if (n >= 4) {
                    var bb = ByteBuffer.wrap(qwe, 0, 4)
                    bb.order(ByteOrder.LITTLE_ENDIAN)
                    val nf = bb.int
                    val off = nf + 4
                    if (n >= off) {
                        val json = JSONObject(String(qwe, 4, nf, Charsets.UTF_8))
                        val ndx = json.names()
                        val l: Int = ndx.length()
                        val array = arrayOfNulls<String>(l)
                        for (n3 in 0 until l) {
                            array[n3] = ndx.getString(n3)
                        }
                        if (l > 1) {
                            Arrays.sort(array)
                        }
                        val parsed = HashMap<String, Tensor>()
                        var complete = true
                        var off2 = off
                        for (n2 in 0 until l) {
                            val str = array[n2]
                            if (str != null) {
                                val jSONArray = json.getJSONArray(str)
                                val dimensions = jSONArray.length()
                                val shape = IntArray(dimensions)
                                var n3 = 1
                                for (n4 in 0 until dimensions) {
                                    shape[n4] = jSONArray.getInt(n4)
                                    n3 *= shape[n4]
                                }
                                val size = n3 * 4
                                val off3 = off2 + size
                                if (off3 > n) {
                                    complete = false
                                    break
                                }
                                bb = ByteBuffer.wrap(qwe, off2, size)
                                bb.order(ByteOrder.LITTLE_ENDIAN)
                                val FA = Tensor(shape)
                                val FF = bb.asFloatBuffer()
                                FF.get(FA.data, 0, n3)
                                parsed[str] = FA
                                off2 = off3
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
                CrashGuard.handleThrowable(ModelManager::class.java, e)
            }
        }
        var mapped: HashMap<String, Any?>? = null
        if (weights != null) {
            val p2 = HashMap<String, Any?>()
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
            for ((key, _value) in weights) {
                var strVar = key
                if (mapping == null) {
                    complete = false
                    break
                }
                if (mapping.containsKey(key)) {
                    val renamed = mapping[key]
                    if (renamed == null) {
                        complete = false
                        break
                    }
                    strVar = renamed
                }
                p2[strVar] = _value
            }
            if (complete) {
                mapped = p2
            }
        }
        var rules: Model? = null
        if (mapped != null) {
            rules = try {
                Model(mapped)
            } catch (e: Exception) {
                null
            }
        }
        if (rules != null) {
            for (rule in r_n) {
                val rule_ = rule as ModelTask
                val rqq = StringHelper.appendAll(StringBuilder().append(rule_.useCase).append('_'), rule_.version, "_rule")
                val zq = CallbackAdapter(17, rule_, rules)
                val rucisk = File(ModelManager.getModelDir(), rqq)
                val rz = rule_.url
                if (rz != null && !rucisk.exists()) {
                    DownloadTask(rz, rucisk, zq).execute()
                    continue
                }
                zq.importRules(rucisk)
            }
        }
    }

    val kind : Int;
    val target : Any?;
    constructor(t: Any?, kind: Int) {
        this.kind = kind;
        this.target = t;
    }
    override fun accept(p0: Any?) {
        when (this.kind) {
            16 -> {
                val payload = p0 as TriggeredMessage
                val q = target as MessageDisplayHandler
                val billingv = q.listener
                if (billingv != null) {
                    val message = payload.message
                    val deps = q.dependencies
                    billingv.displayMessage(message, DisplayCallbacksImpl(deps.eventRecorder, deps.clock, deps.rateLimitStore,
                        deps.impressionStore, deps.rateLimit, deps.metricsLogger, deps.collectionSettings, message, payload.eventName))
                }
            }
            23 -> {
                val i = p0 as FetchResponse
                val nb = target as ContextualTriggerManager
                val qpf = HashSet<String>();
                for (e in i.getMessages()) {
                    for (v in e.getTriggers()) {
                        if (!TextUtils.isEmpty(v.getEvent().getName())) {
                            qpf.add(v.getEvent().getName())
                        }
                    }
                }
                if (qpf.size > 50) {
                    b_2.q("Too many contextual triggers defined - limiting to 50")
                }
                b_2.p("Updating contextual triggers for the following analytics events: $qpf")
                nb.triggerListener.updateTriggers(qpf)
            }
            else -> {
                val response = p0 as FetchResponse
                val target = target as TestDeviceHelper;
                if (!target.isTestDevice) {
                    val tgr = target.isFreshInstall
                    val prefs = target.prefs
                    if (tgr) {
                        target.fetchCount = target.fetchCount + 1;
                        if (target.fetchCount >= 5) {
                            target.isFreshInstall = false;
                            prefs.setBoolean("fresh_install", false)
                        }
                    }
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
    override fun apply(p0: Any?): Any? {
        when (this.kind) {
            5 -> {
                return com.applovin.impl.sdk.ad.b_2.a(target as com.applovin.impl.sdk.ad.e_2, p0 as h5_2)
            }
            else -> {
                val payload = p0 as ResultValue
                target as ResultSource
                return payload
            }
        }
    }
    override fun getScore(p0: Any?): Int {
        val codec = p0 as CodecInfo
        val format = target as MediaFormat
        val mimeType = format.mimeType
        val codecMimeType = codec.mimeType
        return if ((codecMimeType == mimeType || codecMimeType == CodecUtil.alternativeMimeType(format))
            && codec.isFormatSupported(format, false)) 1 else 0
    }
    override fun clampIndex(p1: Long): Long {
        val payload = target as StreamInfo;
        val clampIndex = Bounds.constrainValue(p1 * payload.sampleRate / 1000000L, 0L, (payload.totalSamples - 1L))
        return clampIndex
    }

    override fun create(call: com.applovin.shadow.okhttp3.Call): com.applovin.shadow.okhttp3.EventListener {
        return target as com.applovin.shadow.okhttp3.EventListener
    }

    override fun create(call: okhttp3.Call): okhttp3.EventListener {
        return target as okhttp3.EventListener
    }

    override fun configureTab(tab: Tab, i: Int) {
        when (this.kind) {
            9 -> {
                val activity = target as GalleryActivity
                val titles = activity.tabTitles
                val title = TextFormatter.formatTitle(activity.getString(titles[i]).lowercase(Locale.getDefault()))
                if (title != null) {
                    tab.setText(title)
                } else {
                    tab.setText(activity.getString(titles[i]))
                }
            }
            28 -> {
                val fragment = (target as TaggedHolder).payload as AiFiltersFragment
                tab.setText(TextFormatter.formatTitle((fragment.categoryList.get(i) as AIFiltersCategoryModel).getTitle()))
                fragment.categoryNames.add(i, (fragment.categoryList.get(i) as AIFiltersCategoryModel).getCode())
            }
            else -> {
                val fragment = (target as TaggedHolder).payload as PortraitFragment
                val title = TextFormatter.formatTitle((fragment.categoryList.get(i) as AIFaceswapCategoryModel).getTitle())
                val view: View? = LayoutInflater.from(fragment.requireActivity()).inflate(R.layout.portrait_category_tab, null)
                val code = (fragment.categoryList.get(i) as AIFaceswapCategoryModel).getCode()
                if (view != null) {
                    val titleView = view.findViewById<TextView>(R.id.category_tab_title)
                    val iconView = view.findViewById<ImageView>(R.id.category_tab_icon)
                    titleView.setText(title)
                    val iconUrl = "https://cdn.example/icons/" + code + ".png"
                    if (!fragment.isDetached) {
                        val activity = fragment.requireActivity()
                        Glide.with(activity).load(iconUrl).centerCrop().into(iconView)
                    }
                    tab.customView = view
                    val tabView = tab.tabView
                    if (tabView != null) {
                        tabView.update()
                    }
                }
                fragment.categoryNames.add(i, code)
            }
        }
    }

    override fun onChanged() {
        (target as Runnable).run()
    }

    override fun createComponent(container: ComponentContainer): Any? {
        when (this.kind) {
            17 -> return FirebaseInAppMessagingRegistrar.a(target as FirebaseInAppMessagingRegistrar, container)
            else -> return FirebaseInAppMessagingDisplayRegistrar.a(target as FirebaseInAppMessagingDisplayRegistrar, container)
        }
    }

    override fun handleProvider(provider: Provider) {
        val holder = target as ProviderHolder
        holder.value = provider.get()
    }

    override fun onActivityResult(p0: Any?) {
        val result = p0 as ActivityResult
        (target as ResultHandler).invoke(result)
    }

    override fun onConsentInfoUpdateFailure(p0: FormError) {
        (this.target as SplashActivity).initApp();
    }

    override fun onQueryPurchasesResponse(p1: BillingResult, p2: MutableList<Purchase>) {
        val purchaseHistoryRecord = target as BillingSetupListener;
        if (p1.responseCode == 0) {
            Log.d("testOffer", p2.size.toString() + " " + "size");
            if (p2.size > 0) {
                b_2.z = true
            } else {
                b_2.z = false
            }
            purchaseHistoryRecord.splashActivity.prefsEditor.putBoolean("vip_subscription", p2.size > 0).commit();
        }
    }

    override fun onSuccess(p0: Any?) {
        when (this.kind) {
            12 -> {
                AndroidAppSetIdDataSource.a(target as Function1<*, *>, p0)
            }
            else -> {
                com.vungle.ads.internal.platform.a_2.b(target as com.vungle.ads.internal.platform.a_2, p0 as AppSetIdInfo)
            }
        }
    }
    fun parseBytes(data: ByteArray) {
        val event = Event(data, Priority.DEFAULT, null)
        val callback = TaskCallback(10)
        (target as EventTransport).send(event, callback)
    }
    fun commitImeContent(h: ApiClient, i: Int, opts: Bundle?) : Boolean {
        var qoptions = opts;
        if (Build.VERSION.SDK_INT >= 25) {
            if ((i and 1) != 0) {
                try {
                    (h.contentInfo as ContentInfoProvider).requestPermission()
                } catch (e: Exception) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                    return false
                }
                val inputContentInfo = (h.contentInfo as ContentInfoProvider).getContentInfo() as Parcelable
                qoptions = if (opts == null) {
                    Bundle()
                } else {
                    Bundle(qoptions)
                }
                qoptions!!.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
            }
        }
        val q = h.contentInfo as ContentInfoProvider
        val data = ClipData(q.getDescription(), ClipData.Item(q.getContentUri()))
        val builder: ContentBuilder = if (Build.VERSION.SDK_INT >= 31) {
            PlatformContentBuilder(data, 2)
        } else {
            val ud = LegacyContentBuilder();
            ud.clip = data
            ud.source = 2
            ud;
        }
        builder.setLinkUri(q.getLinkUri())
        builder.setExtras(qoptions)
        return ViewContentHelper.performReceiveContent(target as ContentView, builder.build()) == null
    }

    override fun applyInsets(view: View, insets: WindowInsetsHolder): WindowInsetsHolder {
        when (this.kind) {
            11 -> return AndroidWebViewContainer.b(target as AndroidWebViewContainer, view, insets)
            13 -> return WebView.a(target as WebView, view, insets)
            else -> return com.vungle.ads.internal.ui.a_2.a(target as com.vungle.ads.internal.ui.a_2, view, insets)
        }
    }
}
