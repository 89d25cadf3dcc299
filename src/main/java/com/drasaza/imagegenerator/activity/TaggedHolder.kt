/*
 * TaggedHolder is a single adapter object that implements many unrelated callback interfaces and
 * forwards each call to whatever object is stored in payload. The integer kind records which role
 * an instance plays: most callbacks cast payload to the one type they expect, and a few, such as
 * onCancelled, onDismiss, onFailure and onResponse, branch on kind to choose between two payload
 * types. A caller must therefore build an instance with a payload matching the callbacks it will
 * actually receive, or the cast throws ClassCastException. The secondary constructors bind kind
 * and payload together: 5 for a memory cache, 7 for a corruption handler function, 14 for an
 * AtomicBoolean, 16 for key bytes, 18 for a main-thread Handler, 22 for a list of encoder entries,
 * and 24 for a TextViewHelper.
 */
package com.drasaza.imagegenerator.activity

import adjust.AdjustParam
import ads.AdCallback
import app.ads.RewardedAdLoadListener
import app.ads.TaskPollRunnable
import android.app.ActivityManager
import android.content.Context
import android.content.res.AssetManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import bytes.ByteCopy
import cache.CacheUtils
import cache.MemoryCache
import com.android.volley.VolleyError
import com.drasaza.imagegenerator.activity.ui.filters.AiFiltersFragment
import com.drasaza.imagegenerator.activity.ui.portraits.PortraitFragment
import com.drasaza.imagegenerator.models.AIFaceswapCategoryModel
import com.drasaza.imagegenerator.models.AIFaceswapModel
import com.drasaza.imagegenerator.models.AIFiltersCategoryModel
import com.drasaza.imagegenerator.models.AIFiltersModel
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import compat.HandlerFactory
import crypto.EnginePolicy
import crypto.EngineWrapper
import delegate.AppDelegate
import dialogs.DialogListener
import app.dispatch.ActionDispatcher
import display.DisplayHolder
import encoders.Encoder
import fragments.FilterCategoryFragment
import fragments.PortraitCategoryFragment
import glview.FilterSurfaceView
import impressions.DismissCallback
import json.JsonUtils
import keys.SecretKeyAccess
import loaders.AssetLoader
import loaders.FetcherFactory
import loaders.Loader
import loaders.LoaderFactory
import loaders.MultiLoaderFactory
import menu.MenuCallback
import menu.MenuModel
import messaging.Logging
import messaging.TimerCallback
import pager.PageListener
import reflect.BoundaryCasts
import registry.EncoderEntry
import results.ResultCallback
import storage.CorruptionException
import storage.CorruptionHandler
import tabs.TabMediator
import textview.TextViewHelper
import webkitcompat.ProviderFactory
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.lang.reflect.InvocationTargetException
import java.nio.channels.FileChannel
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.NoSuchPaddingException
import kotlin.jvm.functions.Function1
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * payload is a var so callers can attach the target after construction, for example when the
 * (kind, z) constructor leaves it null; kind is fixed for the life of the instance.
 */
class TaggedHolder(
    @JvmField var payload: Any?,
    @JvmField val kind: Int
) : DialogListener, AdCallback, LoaderFactory, FetcherFactory, TimerCallback, CorruptionHandler, com.android.volley.Response.ErrorListener,
    ResultCallback, OnUserEarnedRewardListener, EnginePolicy, ProviderFactory, org.chromium.net.c_2, MenuCallback,
    Callback<Any>, PageListener {

    /**
     * Sets payload from kind alone: 18 gets an asynchronous main-looper Handler, 22 gets an empty
     * list that findByClass scans, and every other kind gets a two-slot IntArray that viewBounds
     * fills with screen coordinates.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            18 -> {
                val mainLooper = Looper.getMainLooper()
                val handler: Handler
                // From API 28 a factory creates the asynchronous handler; older releases reach the
                // hidden Handler(Looper, Callback, boolean) constructor by reflection, where true
                // requests asynchronous messages.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerFactory.createAsync(mainLooper)
                } else {
                    handler = try {
                        val parameterTypes = arrayOf<Class<*>?>(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        )
                        Handler::class.java.getDeclaredConstructor(*parameterTypes)
                            .newInstance(mainLooper, null, true)
                    } catch (e: IllegalAccessException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: InstantiationException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: NoSuchMethodException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: InvocationTargetException) {
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        if (cause is Error) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    }
                }
                payload = handler
            }

            22 -> payload = ArrayList<Any?>()

            else -> payload = IntArray(2)
        }
    }

    /**
     * The boolean is ignored and payload starts null, so the caller must assign payload before any
     * callback that casts it runs.
     */
    constructor(kind: Int, z: Boolean) : this(null, kind)

    constructor(context: Context) : this(null, 5) {
        val keyBuilder: StringBuilder = CacheUtils.keyBuilder
        val activityManager = context.getSystemService("activity") as ActivityManager
        // 0x100000: the application requested a large heap
        val maxSize = ((if ((context.applicationInfo.flags and 0x100000) != 0) activityManager.largeMemoryClass
        else activityManager.memoryClass) * 1048576L / 7L).toInt()
        // The cache size is one seventh of the per-app memory class converted from megabytes, e.g.
        // a memoryClass of 256 gives 256 * 1048576 / 7 = 38347922.
        payload = MemoryCache(maxSize)
    }

    constructor(view: TextView) : this(TextViewHelper(view), 24)

    /**
     * The function stored here is what handleCorruption invokes to produce replacement data.
     */
    constructor(produceNewData: Function1<CorruptionException, Any?>) : this(produceNewData, 7)

    constructor(initialValue: Boolean) : this(AtomicBoolean(initialValue), 14)

    companion object {
        @JvmStatic
        fun ofSecretKey(secretKey: ByteArray, access: SecretKeyAccess?): TaggedHolder {
            if (access == null) {
                throw NullPointerException("SecretKeyAccess required")
            }
            return TaggedHolder(ByteCopy.copyOf(secretKey), 16)
        }
    }

    private fun release() {}

    override fun onPageChanged(page: Int) {}

    /**
     * The payload must be the AppDelegate that owns the menu; the allMenusAreClosing flag is not
     * consulted.
     */
    override fun onItemSelected(menu: MenuModel, allMenusAreClosing: Boolean) {
        (payload as AppDelegate).closeActionMenu(menu)
    }

    override fun onReady() {}

    /**
     * The createWebView, getFeatures, getProfileStore, getStatics and getWebkitToCompatConverter
     * methods all require payload to be a WebViewProviderFactoryBoundaryInterface; the results
     * that need it are cast to their typed boundary interface through BoundaryCasts.
     */
    override fun createWebView(webView: WebView): WebViewProviderBoundaryInterface {
        return BoundaryCasts.castTo(
            WebViewProviderBoundaryInterface::class.java,
            (payload as WebViewProviderFactoryBoundaryInterface).createWebView(webView)
        ) as WebViewProviderBoundaryInterface
    }

    override fun onOffsetChanged(page: Int, offset: Float) {}

    override fun getFeatures(): Array<String?> {
        return (payload as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    /**
     * A VolleyError without a network response, as happens when no HTTP reply arrives, is reported
     * as code 0 to the ResultCallback held in payload.
     */
    override fun onErrorResponse(error: VolleyError) {
        val response = error.networkResponse
        val code = if (response != null) response.statusCode else 0
        (payload as ResultCallback).onError(code)
    }

    /**
     * trackIds[0] is the retry counter shared with the poll task and is not reset here: it goes 0
     * to 15 over fifteen reposts, and the next code-102 error is passed on to the task's callback.
     * Any other code is passed on immediately.
     */
    override fun onError(errorCode: Int) {
        val pollTask = payload as TaskPollRunnable
        // Code 102 is retried up to 15 times, five seconds apart.
        if (errorCode == 102 && pollTask.trackIds[0] < 15) {
            pollTask.trackIds[0]++
            pollTask.handler.postDelayed(pollTask.callbacks[0], 5000L)
        } else {
            pollTask.callback.onError(errorCode)
        }
    }

    override fun getProfileStore(): ProfileStoreBoundaryInterface {
        return BoundaryCasts.castTo(
            ProfileStoreBoundaryInterface::class.java,
            (payload as WebViewProviderFactoryBoundaryInterface).profileStore
        ) as ProfileStoreBoundaryInterface
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryCasts.castTo(
            StaticsBoundaryInterface::class.java,
            (payload as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return BoundaryCasts.castTo(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (payload as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface
    }

    override fun onIndexChanged(index: Int) {}

    /**
     * The method returns true whether or not the window has a callback to notify.
     */
    override fun onOptionsOpened(menu: MenuModel): Boolean {
        val callback: Window.Callback? = (payload as AppDelegate).window.callback
        if (callback != null) {
            // 108: the support action bar window feature
            callback.onMenuOpened(108, menu)
        }
        return true
    }

    @Throws(FileNotFoundException::class)
    override fun j(): FileChannel? {
        return FileInputStream(payload as File).channel
    }

    /**
     * Passing this as the third argument makes the AssetLoader obtain its fetchers through
     * newFetcher below.
     */
    override fun loader(factory: MultiLoaderFactory): Loader {
        return AssetLoader(0, payload as AssetManager, this)
    }

    /**
     * This method does not use payload; it builds a file-descriptor fetcher for the given asset
     * path.
     */
    override fun newFetcher(assets: AssetManager, path: String?): com.bumptech.glide.load.data.DataFetcher<*> {
        return com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher(assets, path)
    }

    override fun onStart() {}

    /**
     * Only kind 1 reacts to cancellation: it sets result code 0 (Activity.RESULT_CANCELED) on the
     * subscription screen and finishes it.
     */
    override fun onCancelled() {
        when (kind) {
            1 -> {
                val subscriptionActivity = payload as SubscriptionActivity
                subscriptionActivity.setResult(0)
                subscriptionActivity.finish()
            }
        }
    }

    /**
     * Kind 1 treats dismissal as cancellation; any other kind treats it as the end of a rewarded
     * flow, marking the reward earned before saving the result.
     */
    override fun onDismiss() {
        when (kind) {
            1 -> {
                val subscriptionActivity = payload as SubscriptionActivity
                subscriptionActivity.setResult(0)
                subscriptionActivity.finish()
            }

            else -> {
                val textToImageResultActivity =
                    (payload as TextToImageResultSaveRewardClickListener).textToImageResultActivity
                textToImageResultActivity.rewardEarned = true
                textToImageResultActivity.saveResult()
            }
        }
    }

    /**
     * Kind 26 serves the filters fragment and every other kind the portrait fragment; a failed
     * request only dismisses that fragment's progress dialog.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when (kind) {
            26 -> {
                val filtersFragment = payload as AiFiltersFragment
                filtersFragment.progressDialog.dismiss()
            }

            else -> {
                val portraitFragment = payload as PortraitFragment
                portraitFragment.progressDialog.dismiss()
            }
        }
    }

    /**
     * The impression is logged and reported only when both the message and its display callbacks
     * are present.
     */
    override fun onFinish() {
        val impressionHolder = payload as DisplayHolder
        val messageDisplay = impressionHolder.messageDisplay
        if (messageDisplay.message != null && messageDisplay.displayCallbacks != null) {
            Logging.info("Impression timer onFinish for: " + (impressionHolder.messageDisplay.message.metadata.id as String))
            (impressionHolder.messageDisplay.displayCallbacks as DismissCallback).onImpression()
        }
    }

    /**
     * A null body dismisses the progress dialog and leaves the pager empty. Otherwise one page
     * fragment per category is created with its index in a "position" argument. The adapter is
     * assigned only after all fragments are added, the tab mediator is attached after the adapter,
     * and the stored category tab is selected last, once the tabs exist.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (kind) {
            26 -> {
                val categories = response.body() as List<AIFiltersCategoryModel>?
                val filtersFragment = payload as AiFiltersFragment
                if (categories == null) {
                    filtersFragment.progressDialog.dismiss()
                    return
                }
                filtersFragment.categoryList = categories
                for (position in filtersFragment.categoryList.indices) {
                    val aIFiltersCategoryModel = filtersFragment.categoryList[position] as AIFiltersCategoryModel
                    if (1 == 0 && android.support.v4.media.session.b_2.L) {
                        aIFiltersCategoryModel.items.add(1, AIFiltersModel("premium_banner", "", 0, false, false))
                    }
                    val fragment: Fragment = FilterCategoryFragment()
                    val bundle = Bundle()
                    bundle.putInt("position", position)
                    fragment.arguments = bundle
                    filtersFragment.sharedViewModel.addFaceSwapModel(
                        filtersFragment.categoryList[position] as AIFiltersCategoryModel
                    )
                    filtersFragment.pagerAdapter.fragments.add(fragment)
                }
                filtersFragment.viewPager.adapter = filtersFragment.pagerAdapter
                val tabMediator = TabMediator(
                    filtersFragment.tabLayout,
                    filtersFragment.viewPager,
                    ActionDispatcher(this, 28)
                )
                tabMediator.attach()
                val selectedCategory = filtersFragment.selectedCategory
                if (selectedCategory != null && !selectedCategory.equals("", ignoreCase = true)) {
                    // indexOf gives -1 when the selected name is absent from categoryNames, and
                    // that -1 is passed to getTabAt.
                    val tabPosition = filtersFragment.categoryNames.indexOf(selectedCategory)
                    filtersFragment.tabLayout.selectTab(
                        filtersFragment.tabLayout.getTabAt(tabPosition),
                        true
                    )
                }
                // With one category or none, the tab strip is hidden and the empty-state text is
                // shown.
                if (filtersFragment.categoryList.size <= 1) {
                    filtersFragment.tabLayout.setVisibility(View.GONE)
                    (filtersFragment.binding.emptyText as TextView).setVisibility(View.VISIBLE)
                } else {
                    (filtersFragment.binding.emptyText as TextView).setVisibility(View.GONE)
                }
                filtersFragment.progressDialog.dismiss()
            }

            else -> {
                // The portrait branch shuffles each category's items in place, so their order
                // differs between loads, and it passes the category code to each page fragment.
                // Unlike the filters branch, it never shows the empty-state text.
                val categories = response.body() as List<AIFaceswapCategoryModel>?
                val portraitFragment = payload as PortraitFragment
                if (categories == null) {
                    portraitFragment.progressDialog.dismiss()
                    return
                }
                portraitFragment.categoryList = categories
                for (position in portraitFragment.categoryList.indices) {
                    val items = (portraitFragment.categoryList[position] as AIFaceswapCategoryModel).items
                    Collections.shuffle(items)
                    if (1 == 0 && android.support.v4.media.session.b_2.L) {
                        items.add(1, AIFaceswapModel("premium_banner", "", "premium_banner", "", "", "", "", false, false))
                    }
                    val categoryFragment = PortraitCategoryFragment()
                    val bundle = Bundle()
                    bundle.putInt("position", position)
                    categoryFragment.arguments = bundle
                    categoryFragment.categoryCode = (portraitFragment.categoryList[position] as AIFaceswapCategoryModel).code
                    portraitFragment.sharedViewModel.addFaceSwapModel(portraitFragment.categoryList[position] as AIFaceswapCategoryModel)
                    portraitFragment.pagerAdapter.fragments.add(categoryFragment)
                }
                portraitFragment.viewPager.adapter = portraitFragment.pagerAdapter
                val tabMediator = TabMediator(portraitFragment.tabLayout, portraitFragment.viewPager, ActionDispatcher(this, 29))
                tabMediator.attach()
                val selectedCategory = portraitFragment.selectedCategory
                if (selectedCategory != null && !selectedCategory.equals("", ignoreCase = true)) {
                    val tabPosition = portraitFragment.categoryNames.indexOf(selectedCategory)
                    portraitFragment.tabLayout.selectTab(portraitFragment.tabLayout.getTabAt(tabPosition), true)
                }
                portraitFragment.progressDialog.dismiss()
            }
        }
    }

    /**
     * A successful upload is forwarded to the poll task's callback without any retry bookkeeping.
     */
    override fun onSuccess(uploadToken: String?) {
        (payload as TaskPollRunnable).callback.onSuccess(uploadToken)
    }

    /**
     * Setting slot 0 of the listener's shared flag array is how the reward is recorded for code
     * that checks the flag later.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        val listener = payload as RewardedAdLoadListener
        listener.flags[0] = true
    }

    /**
     * The value returned by the stored function is passed back to the caller as the replacement
     * data.
     */
    override fun handleCorruption(exception: CorruptionException): Any? {
        return (payload as Function1<CorruptionException, Any?>).invoke(exception)
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun digest(data: String): Any {
        return (payload as EngineWrapper).getInstance(data, null)
    }

    /**
     * A null view yields an all-zero rectangle. Otherwise the view's on-screen x and y are written
     * into the shared IntArray payload, so its contents are valid only until the next call.
     */
    fun viewBounds(view: View?): JSONObject {
        if (view == null) {
            return JsonUtils.rect(0, 0, 0, 0)
        }

        val width = view.width
        val height = view.height
        val location = payload as IntArray
        view.getLocationOnScreen(location)
        return JsonUtils.rect(location[0], location[1], width, height)
    }

    @Synchronized
    fun findByClass(cls: Class<*>): Encoder? {
        val size = (payload as ArrayList<*>).size
        for (i in 0 until size) {
            val entry = (payload as ArrayList<*>)[i] as EncoderEntry
            if (entry.dataClass.isAssignableFrom(cls)) {
                return entry.encoder
            }
        }
        return null
    }

    /**
     * The id is mapped linearly onto the selected parameter's range through value = |id + 50|. For
     * min -1 and max 1: id -50 gives 1, id 0 gives 0, and id 50 gives -1. The whole adjust config
     * is then rebuilt and reapplied to the surface view.
     */
    override fun setIntensity(id: Int) {
        val filterSettingsActivity = payload as PhotoEditorActivity
        val adjustConfig = filterSettingsActivity.adjustConfig
        val currentConfig = adjustConfig.params[adjustConfig.selectedIndex] as AdjustParam

        val value: Float = Math.abs(id + 50).toFloat()
        val min = currentConfig.minValue
        val max = currentConfig.maxValue
        currentConfig.currentValue = (min - (min + max) / 2.0f) / 50.0f * value + max

        val editorBinding = filterSettingsActivity.editorBinding
        val currentFilter = filterSettingsActivity.adjustConfig.buildConfig()
        (editorBinding.surfaceView as FilterSurfaceView).setFilterWithConfig(currentFilter)
    }

}
