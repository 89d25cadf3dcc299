/*
 * Serves many unrelated callback roles from one class. Each constructor records a kind number and
 * a payload, and each interface method casts payload to the type its role needs and acts on it.
 * The roles include ContentInfo wrapping, crash-report breadcrumbs, cached settings and report
 * sending, ad callback forwarding, Task-to-continuation bridging, WebView message delivery, ID3
 * tag parsing, window insets and editor touch handling. Only the constructors and toString read
 * kind. A method called on an instance built for another role throws ClassCastException when
 * payload holds a different type.
 */
package app.webkit.compat;

import boundary.SqlExecutor;

import buffer.AdState;

import enums.IntEnums;

import loader.RetryDecision;
import loader.LoadCallback;
import loader.FeatureAdapter;
import loader.LoadRunner;

import mediautil.ByteReader;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import android.content.ClipData;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.facebook.internal.F_2;
import com.drasaza.imagegenerator.activity.AiGenerateActivity;
import com.drasaza.imagegenerator.activity.CollageMakerActivity;
import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.vungle.ads.C0_2;
import com.vungle.ads.u_2;
import com.vungle.ads.v_2;
import com.vungle.mediation.VungleInterstitialAdapter;

import app.ads.Analytics;
import app.ads.AdFlowListener;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HolderRef implements WebMessageListenerBoundaryInterface, LoadCallback, OnApplyWindowInsetsListener, u_2,
        stickers.StickerListener, screens.DisplaySource, breadcrumbs.BreadcrumbSource, eventlog.EventReceiver,
        holders.ValueSupplier, SuccessContinuation, inject.Provider, com.google.android.exoplayer2.text.Subtitle,
        OnCompleteListener, views.ContentInfoImpl, factories.ObjectFactory, hosts.ImageHost, Callback,
        AdFlowListener, gestures.PointerCallback,
        com.drasaza.imagegenerator.util.view.ElegantNumberButton.OnValueChangeListener {
    /**
     * Only the constructors and toString read this; every callback relies on the runtime type of
     * payload instead.
     */
    public final int kind;
    /**
     * Not final because registerReceiver replaces it after construction.
     */
    public Object payload;

    public HolderRef(int kind) {
        this.kind = kind;
        // Kinds not listed here leave payload null.
        switch (kind) {
            case 8:
                payload = new AtomicLong();
                return;
            case 13:
                payload = new CopyOnWriteArrayList<>();
                return;
            case 18:
                // Ten bytes, exactly the ID3 header size that parseId3Tag peeks into it on each
                // loop.
                payload = new ByteReader(10);
                return;
            case 22:
                // API 26 and up gets the newer bridge; both bridges receive this instance.
                if (Build.VERSION.SDK_INT >= 26) {
                    payload = new accessibility.ProviderBridge(this);
                } else {
                    payload = new accessibility.LegacyProviderBridge(this);
                }
                return;
            case 23:
                payload = new ArrayDeque<>();
                return;
            case 25:
                payload = new HashMap<>();
                return;
            default:
                return;
        }
    }

    /**
     * Kind 9: the session is what then() reads to reach the crash controller.
     */
    public HolderRef(crashreport.CrashSession session, String name) {
        kind = 9;
        payload = session;
    }
    /**
     * Kind 15: the settings cache file under the store's root directory, read by
     * readCachedSettings.
     */
    public HolderRef(persist.FileStore fileStore) {
        kind = 15;
        this.payload = new File(fileStore.rootDir, "com.crashlytics.settings.json");
    }
    public HolderRef(audio.AudioSettings settings) {
        kind = 16;
        AudioAttributes.Builder builder = new AudioAttributes.Builder()
                .setContentType(settings.contentType)
                .setFlags(settings.flags)
                .setUsage(settings.usage);
        // The API 29 and API 32 options are applied only when the SDK level reported by ExoPlayer
        // reaches them; the attributes are built once, after both checks.
        final int sdk = com.google.android.exoplayer2.util.Util.SDK_INT;
        if (sdk >= 29) {
            audio.Api29Setter.apply(builder, settings.api29Option);
        }
        if (sdk >= 32) {
            audio.Api32Setter.apply(builder, settings.api32Option);
        }
        this.payload = builder.build();
    }
    /**
     * Kind 14: the executor that deliverResponse posts to.
     */
    public HolderRef(Handler handler) {
        kind = 14;
        this.payload = new dispatch.HandlerExecutor(handler, 0);
    }
    public HolderRef(ContentInfo info) {
        kind = 20;
        // getClass() throws NullPointerException on a null info, so a kind 20 instance never holds
        // null.
        info.getClass();
        this.payload = info;
    }
    public HolderRef(Object value, int kind) {
        this.kind = kind;
        this.payload = value;
    }
    /**
     * Kind 26: builds a dialog Uri. A null params becomes an empty Bundle. Each value from
     * IntEnums.values(2) must be 1 or 2; any other value ends the loop with a NullPointerException
     * from throw null.
     */
    public HolderRef(String action, Bundle params) {
        kind = 26;
        if (params == null) {
            params = new Bundle();
        }
        int[] dialogTypes = IntEnums.values(2);
        ArrayList gamingDialogs = new ArrayList<>(dialogTypes.length);
        for (int type : dialogTypes) {
            String dialogName;
            if (type != 1) {
                if (type != 2) {
                    throw null;
                }
                dialogName = "join_tournament";
            } else {
                dialogName = "context_choose";
            }
            gamingDialogs.add(dialogName);
        }
        Uri uri;
        // A gaming action such as context_choose gets the host string fb.gg and the path
        // /dialog/context_choose. Any other action gets a path made of u_2.d() followed by
        // /dialog/ and the action.
        if (gamingDialogs.contains(action)) {
            com.facebook.u_2 sdk = com.facebook.u_2.a;
            uri = F_2.a(params, String.format("%s", Arrays.copyOf(new Object[]{"fb.gg"}, 1)), "/dialog/".concat(action));
        } else {
            uri = F_2.a(params, F_2.p(), com.facebook.u_2.d() + "/dialog/" + action);
        }
        this.payload = uri;
    }

    /**
     * Produces an object with name and parameters, putting one entry in parameters for each bundle
     * key with the value Bundle.get returns. For example, key id with value 5 and event open give
     * {"name":"open","parameters":{"id":5}}.
     */
    public static String toEventJson(Bundle bundle, String eventName) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", eventName);
        event.put("parameters", parameters);
        return event.toString();
    }

    public boolean onExtraCommand(int action, int virtualViewId, Bundle bundle) {
        return false;
    }
    /**
     * Needs a kind 14 instance. The delivered flag is set under the request's lock before the
     * marker is added and the ApiClient runnable is posted to the executor.
     */
    public void deliverResponse(net.NetRequest request, responses.ParsedResponse response, callbacks.FollowUpTask followUp) {

        synchronized (request.lock) {
            request.responseDelivered = true;
        }
        request.addMarker("post-response");
        ((dispatch.HandlerExecutor) this.payload).execute(new runnables.ApiClient(8, request, response, followUp, false));
    }

    /**
     * Needs a kind 15 instance. Returns null when the file is missing, cannot be read or is not
     * valid JSON, and logs an error in the last two cases. The finally block runs on every path,
     * passing a null stream when the file was never opened.
     */
    public JSONObject readCachedSettings() {
        // Levels 3 and 2 are Log.DEBUG and Log.VERBOSE, so these messages are only built when that
        // tag is enabled.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        JSONObject settings = null;
        FileInputStream stream = null;
        try {
            File settingsFile = (File) this.payload;
            if (!settingsFile.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
                return null;
            }
            stream = new FileInputStream(settingsFile);
            String settingsJson = crashreport.StreamUtils.readString(stream);
            settings = new JSONObject(settingsJson);
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            crashreport.StreamUtils.closeQuietly(stream, "Error while closing settings cache file.");
        }
        return settings;
    }
    @Override
    public Object get() {
        // Each call asks the payload provider for a fresh dependency and wraps it in a new
        // DefaultComponent.
        components.Dependency dependency = (components.Dependency) ((inject.Provider) this.payload).get();
        return new components.DefaultComponent(dependency);
    }

    @Override
    public void registerReceiver(crashreport.BreadcrumbReceiver receiver) {
        // onEvent reads this receiver, and until one is registered it drops every event.
        this.payload = receiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public Object create() {
        // The pair must hold an AdState first and a RequestHandle second, or the casts fail.
        playback.ComponentPair pair = (playback.ComponentPair) this.payload;
        return new builders.BoundSource((AdState) pair.first, (app.imageedit.RequestHandle) pair.second);
    }

    /**
     * Kind 20: this accessor, getSource, getClip and getFlags all read straight from the wrapped
     * ContentInfo.
     */
    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) this.payload;
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.payload).getSource();
    }

    @Override
    public void onStickerAdded(stickers.Sticker sticker) {
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.payload).getClip();
    }

    @Override
    public void onPointerDown(float x, float y) {
        // Sets the fragment's last point, the same fields onPointerMove advances after each stroke
        // it queues.
        app.deform.ui.DeformEditorFragment fragment = (app.deform.ui.DeformEditorFragment) this.payload;
        fragment.lastX = x;
        fragment.lastY = y;
    }

    /**
     * Acts as a single-event subtitle: the same cue list is returned for any time, there is one
     * event time at 0, and getNextEventTimeIndex always answers -1.
     */
    @Override
    public List getCues(long timeUs) {
        return (List) this.payload;
    }

    @Override
    public long getEventTime(int index) {
        return 0;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        return -1;
    }

    @Override
    public String[] getSupportedFeatures() {
        // A new two-element array is built on every call.
        String[] strArr = new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
        return strArr;
    }
    @Override
    public void onPointerUp() {
        ((app.deform.ui.DeformEditorFragment) this.payload).hintView.setVisibility(View.GONE);
    }
    @Override
    public void onPointerMove(float x, float y) {
        final app.deform.ui.DeformEditorFragment fragment = (app.deform.ui.DeformEditorFragment) this.payload;
        geometry.PointData viewport = fragment.renderView.getRenderViewport();
        float height = viewport.height;
        // The stroke is queued with the viewport and its height captured now; the last point is
        // advanced only after queuing.
        fragment.renderView.queueEvent(new app.deform.ui.StrokeDeformRunnable(this, x, y, viewport, height));
        fragment.lastX = x;
        fragment.lastY = y;
    }

    @Override
    public void requestDisplay(playback.DisplayReceiver receiver) {
        // Passes the default display of the payload WindowManager to the receiver synchronously.
        receiver.onDisplay(((WindowManager) this.payload).getDefaultDisplay());
    }
    @Override
    public RetryDecision onLoadError(FeatureAdapter loadable, IOException error, int errorCount) {
        if (!((playback.LoadState) this.payload).released) {
            Analytics analytics = ((playback.LoadState) this.payload).analytics;
        }
        return LoadRunner.ERROR_DECISION;
    }
    /**
     * Each event becomes a breadcrumb: "$A$:" followed by toEventJson's output, stamped with the
     * milliseconds since the core started and queued on the core's worker. For example, a start at
     * 1000 and a current time of 4500 give 3500. getClass() throws if core is null. A
     * serialization failure logs a warning and drops that event.
     */
    @Override
    public void onEvent(Bundle bundle, String eventName) {
        crashreport.BreadcrumbReceiver receiver = (crashreport.BreadcrumbReceiver) this.payload;
        if (receiver != null) {
            try {
                String breadcrumb = "$A$:" + HolderRef.toEventJson(bundle, eventName);
                crashreport.CrashCore core = receiver.core;
                core.getClass();
                long elapsed = System.currentTimeMillis() - core.startTime;
                core.worker.queue.submit(new crashreport.BreadcrumbTask(core, elapsed, breadcrumb, 0));
            } catch (JSONException unused) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public void onLoadFinished(FeatureAdapter loadable, long elapsedMs, long loadDurationMs) {

    }
    /**
     * onFlowStart only clears the loading flag; onFlowEnd calls onRetry before clearing it.
     */
    @Override
    public void onFlowStart() {
        com.drasaza.imagegenerator.activity.LoadingHolder holder = (com.drasaza.imagegenerator.activity.LoadingHolder) this.payload;
        holder.owner.loadingImage = false;
    }

    @Override
    public void onFlowEnd() {
        com.drasaza.imagegenerator.activity.LoadingHolder holder = (com.drasaza.imagegenerator.activity.LoadingHolder) this.payload;
        holder.owner.onRetry();
        holder.owner.loadingImage = false;
    }
    @Override
    public void onAdClicked(v_2 ad) {
        VungleInterstitialAdapter adapter = (VungleInterstitialAdapter) this.payload;
        // The click event is forwarded only when VungleInterstitialAdapter.j(adapter) is non-null.
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdClicked(adapter);
        }
    }
    @Override
    public void onAdEnd(v_2 ad) {
    }

    /**
     * The warning is logged on every failure, even when there is no listener to forward to.
     */
    @Override
    public void onAdFailedToLoad(v_2 ad, C0_2 error) {
        AdError adError = VungleMediationAdapter.getAdError(error);
        Log.w(VungleMediationAdapter.TAG, adError.toString());
        VungleInterstitialAdapter adapter = (VungleInterstitialAdapter) this.payload;
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdFailedToLoad(adapter, adError);
        }
    }
    /**
     * Play failures are only logged, never forwarded.
     */
    @Override
    public void onAdFailedToPlay(v_2 ad, C0_2 error) {
        AdError adError = VungleMediationAdapter.getAdError(error);
        Log.w(VungleMediationAdapter.TAG, adError.toString());
    }
    @Override
    public void onAdImpression(v_2 ad) {
    }

    @Override
    public void onAdLeftApplication(v_2 ad) {
        VungleInterstitialAdapter adapter = (VungleInterstitialAdapter) this.payload;
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdLeftApplication(adapter);
        }
    }
    @Override
    public void onAdLoaded(v_2 ad) {
    }

    @Override
    public void onAdStart(v_2 ad) {
    }

    /**
     * Bridges a finished Task to the pending continuation. The exception is checked first, so a
     * failed task resumes with a failure and getResult, which rethrows for a failed task, is never
     * read. A cancelled task without an exception cancels the continuation; otherwise the result
     * is passed on.
     */
    @Override
    public void onComplete(Task task) {
        Exception exception = task.getException();
        suspension.PendingContinuation continuation = (suspension.PendingContinuation) this.payload;
        if (exception == null) {
            if (task.isCanceled()) {
                continuation.cancel(null);
            } else {
                continuation.resumeWith(task.getResult());
            }
        } else {
            continuation.resumeWith(kotlin.ResultKt.createFailure(exception));
        }
    }
    @Override
    public void onFailure(Call call, Throwable t) {
        Log.i("FAIL", "FAILED to connect");
    }

    /**
     * Rebuilds the message before handing it to the payload listener. Each port handler becomes a
     * typed port proxy in its own holder. When MESSAGE_PAYLOAD is supported, type 0 yields a
     * string message, type 1 a byte-array message, and any other type gives null, so the listener
     * is not called. Without that feature, the plain string data is used. The reply proxy is
     * turned into a JsReplyProxyAdapter through getOrCreatePeer.
     */
    @Override
    public void onPostMessage(WebView view, InvocationHandler messageHandler, Uri uri, boolean isMainFrame, InvocationHandler replyProxyHandler) {
        webcompat.MessageData message;
        WebMessageBoundaryInterface webMessage = (WebMessageBoundaryInterface) SqlExecutor.proxyFor(WebMessageBoundaryInterface.class, messageHandler);
        InvocationHandler[] portHandlers = webMessage.getPorts();
        ports.MessagePortHolder[] portHolders = new ports.MessagePortHolder[portHandlers.length];
        for (int index = 0; index < portHandlers.length; index++) {
            InvocationHandler portHandler = portHandlers[index];
            ports.MessagePortHolder portHolder = new ports.MessagePortHolder(26, false);
            portHolder.boundary = (WebMessagePortBoundaryInterface) SqlExecutor.proxyFor(WebMessagePortBoundaryInterface.class, portHandler);
            portHolders[index] = portHolder;
        }
        if (WebViewFeatureFlags.MESSAGE_PAYLOAD.isSupported()) {
            WebMessagePayloadBoundaryInterface messagePayload = (WebMessagePayloadBoundaryInterface) SqlExecutor.proxyFor(WebMessagePayloadBoundaryInterface.class, webMessage.getMessagePayload());
            final int type = messagePayload.getType();
            switch (type) {
                case 0: {
                    String stringData = messagePayload.getAsString();
                    message = new webcompat.MessageData(stringData, portHolders);
                    break;
                }
                case 1: {
                    byte[] arrayBufferData = messagePayload.getAsArrayBuffer();
                    message = new webcompat.MessageData(arrayBufferData, portHolders);
                    break;
                }
                default:
                    message = null;
                    break;
            }
        } else {
            String data = webMessage.getData();
            message = new webcompat.MessageData(data, portHolders);
        }
        if (message != null) {
            IsomorphicObjectBoundaryInterface replyProxy = (JsReplyProxyBoundaryInterface) SqlExecutor.proxyFor(JsReplyProxyBoundaryInterface.class, replyProxyHandler);
            JsReplyProxyAdapter jsReplyProxyAdapter = (JsReplyProxyAdapter) replyProxy.getOrCreatePeer(new peers.PeerFactory(replyProxy, 7));
            ((webcompat.MessageListener) this.payload).onPostMessage(view, message, uri, isMainFrame, jsReplyProxyAdapter);
        }
    }
    @Override
    public void onResponse(Call call, Response response) {
        // The body replaces both the activity's list and the adapter's data before the redraw.
        // Retrofit gives a null body for unsuccessful responses, which leaves the list as it was.
        List list = (List) response.body();
        if (list == null) {
            return;
        }
        AiGenerateActivity activity = (AiGenerateActivity) this.payload;
        activity.promptItems = list;
        background.MultiTypeAdapter adapter = activity.promptAdapter;
        adapter.data = list;
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onLoadStopped(FeatureAdapter loadable, long elapsedMs, long loadDurationMs, boolean released) {
    }

    public void onFlowCancelled() {
    }
    /**
     * Zeroes only the top system inset and dispatches the result to the dialog window's decor
     * view, not to the view passed in. For example, left 0, top 48, right 0, bottom 96 becomes 0,
     * 0, 0, 96.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return ViewCompat.dispatchApplyWindowInsets(((app.textstyle.TextStyleFragment) this.payload).getDialog().getWindow().getDecorView(),
                insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), 0, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom()));
    }

    public void onFlowShown() {
    }
    @Override
    public void onStickerUpdated(stickers.Sticker sticker) {
    }

    /**
     * Null settings give a task already completed with null, so the chain goes on without sending.
     * Otherwise the returned task completes only when both the pending-reports task and the send
     * task have completed.
     */
    @Override
    public Task then(Object settings) {
        Task task;
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            task = Tasks.forResult(null);
        } else {
            Task[] taskArr = new Task[2];
            crashreport.CrashSession session = (crashreport.CrashSession) this.payload;
            taskArr[0] = crashreport.CrashController.pendingReports(session.controller);
            crashreport.CrashController controller = session.controller;
            taskArr[1] = controller.reportSender.sendReports(null, controller.workers.executor);
            task = Tasks.whenAll(taskArr);
        }
        return task;
    }

    @Override
    public String toString() {
        // Only kind 20 gets the ContentInfoCompat form; every other kind uses Object.toString.
        switch(kind) {
            case 20:
                return "ContentInfoCompat{" + this.payload + "}";
        }
        return super.toString();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.payload).getFlags();
    }

    public AccessibilityNodeInfoCompat findTabBuilder(int id) {
        return null;
    }
    @Override
    public void onStickerRemoved(stickers.Sticker sticker) {
    }

    public AccessibilityNodeInfoCompat findTabBuilderFallback(int id) {
        return null;
    }

    /**
     * Runs in this order: the active panel slides down, the toolbar slides up, and the menu
     * resets. Only then is the toolbar's bottom margin set to 10 dp and menuState set to 24.
     */
    public void hideBottomBar() {
        CollageMakerActivity activity = (CollageMakerActivity) this.payload;
        activity.slideDown(activity.activePanel);
        activity.slideUp(activity.toolbarLayout);
        activity.resetMenu();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) activity.toolbarLayout.getLayoutParams();
        layoutParams.bottomMargin = util.DensityUtils.dpToPx(activity.getApplicationContext(), 10);
        activity.toolbarLayout.setLayoutParams(layoutParams);
        activity.menuState = 24;
    }

    /**
     * Peeks consecutive ID3 tags without consuming them. Each loop reads a 10-byte header and
     * skips the 3 version and flag bytes. It then reads the synchsafe body size, so a body of 1000
     * bytes gives a tag length of 1010. Only the first tag is decoded; later ones are skipped by
     * advancing the peek. The loop stops at end of input or at a header without the magic. The
     * peek is then reset and advanced past every tag seen, and null is returned when there was
     * none.
     */
    public meta.TagMetadata parseId3Tag(extract.PeekableInput input, id3.FramePredicate framePredicate) throws IOException {
        ByteReader scratch = (ByteReader) this.payload;
        meta.TagMetadata metadata = null;
        int peekedBytes = 0;
        while (true) {
            try {
                input.peekFully(scratch.data, 0, 10, false);
            } catch (EOFException e) {
                break;
            }
            scratch.setPosition(0);
            // "ID3" tag header
            if (scratch.readUnsignedInt24() != 4801587) {
                break;
            }
            scratch.skipBytes(3);
            int frameSize = scratch.readSynchsafeInt();
            int tagLength = frameSize + 10;
            if (metadata == null) {
                byte[] tagData = new byte[tagLength];
                System.arraycopy(scratch.data, 0, tagData, 0, 10);
                input.peekFully(tagData, 10, frameSize, false);
                metadata = new id3.TagDecoder(framePredicate).decode(tagLength, tagData);
            } else {
                input.advancePeek(frameSize, false);
            }
            peekedBytes += tagLength;
        }
        input.peekOffset = 0;
        input.advancePeek(peekedBytes, false);
        return metadata;
    }

    @Override
    public Object provide() {
        return ((values.ValueCell) this.payload).value;
    }

    // Kind 24: the blur dialog's strength counter blurs the preview picture anew.
    @Override
    public void onValueChange(com.drasaza.imagegenerator.util.view.ElegantNumberButton view, int oldValue, int newValue) {
        splash.SplashDialogFragment fragment = (splash.SplashDialogFragment) this.payload;
        // A counter value of 0 blurs with strength 1 and a value of 4 with 5; the new bitmap is
        // stored on the fragment before being shown.
        fragment.blurBitmap = imaging.BitmapFilters.apply(fragment.previewBitmap, newValue + 1);
        fragment.splashView.setImageBitmap(fragment.blurBitmap);
    }
}
