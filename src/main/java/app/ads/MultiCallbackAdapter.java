/*
 * Several unrelated callback roles share this one class, chosen by type and by the constructor
 * used. payload and listener are untyped slots whose meaning depends on the role, and methods cast
 * them to the types they expect. In onResponse, types 0 and 1 forward Volley responses to
 * AppCheckTokenHolder, and other types parse an image reply and open ImageResultActivity. The
 * SpanCreator constructor (type 5) collects spans, fork builds type 9 playlist sources limited to
 * stream keys, and the ad network init callbacks relay success or failure to a mediation callback.
 */
package app.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.drasaza.imagegenerator.activity.FaceSwapActivity;
import com.drasaza.imagegenerator.activity.ImageResultActivity;
import com.drasaza.imagegenerator.activity.SourceBuilder;
import com.google.ads.mediation.mintegral.MintegralMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.SDKInitStatusListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;
import callbacks.ResultCallback;
import collection.CounterHolder;
import extractor.ChunkOutput;
import extractor.EmptyChunkOutput;
import manifest.MediaPlaylist;
import mediation.ViewFinder;
import playlist.Chunk;
import playlist.LoadInfo;
import playlist.Loader;
import playlist.SourceFactory;
import samples.TrackSampleBuffer;
import spancreation.SpanCreator;
import spans.OptionSpan;
import spans.SpanOptions;
import spans.SpanProvider;
import spans.SpannedText;
import streams.DataSpec;
import streams.Source;
import app.support.Preconditions;

public final class MultiCallbackAdapter implements Response.Listener<String>, SpanProvider, SDKInitStatusListener, Source, SourceFactory {

    /**
     * Role selector. It is read by onResponse and the first two constructors; the other methods do
     * not check it.
     */
    public final int type;

    /**
     * Role-dependent slot: a ResultCallback for types 0 and 1, a ProgressDialog for the
     * image-reply branches, a SpannedText for type 5, a Source or SourceBuilder for playlist
     * roles, a Context for SDK init, or int track types for getTrackOutput.
     */
    public Object payload;
    /**
     * Companion slot: an AppCheckTokenHolder, an Activity, a SpanCreator, a stream-key List, an
     * InitializationCompleteCallback, or TrackSampleBuffers parallel to the track types in
     * payload.
     */
    public Object listener;

    /**
     * Type 7 gets an empty AtomicReference and a CounterHolder starting at 0. Every other type
     * gets an empty HashMap and no listener.
     */
    public MultiCallbackAdapter(int type) {
        this.type = type;
        switch (type) {
            case 7:
                payload = new AtomicReference<>();
                listener = new CounterHolder(0);
                break;
            default:
                this.payload = new HashMap<>();
                this.listener = null;
                break;
        }
    }

    public MultiCallbackAdapter(int type, Object payload, Object listener) {
        this.type = type;
        this.payload = payload;
        this.listener = listener;
    }

    /**
     * For type 1, the cast to BaseActivity happens here, so a callback that is not a BaseActivity
     * fails at construction and not later in onResponse.
     */
    public MultiCallbackAdapter(AppCheckTokenHolder adapter, ResultCallback callback, int type) {
        this.type = type;
        switch (type) {
            case 1:
                this.listener = adapter;
                this.payload = (BaseActivity) callback;
                break;
            default:
                this.listener = adapter;
                this.payload = callback;
                break;
        }
    }

    /**
     * payload starts null and is created by the first addSpan, so getSpannable returns null until
     * a span is added.
     */
    public MultiCallbackAdapter(SpanCreator spanCreator) {
        this.type = 5;
        this.listener = spanCreator;
    }

    @Override
    public boolean addSpan(CharSequence charSequence, int start, int end, SpanOptions option) {
        // Options with the 4 bit set in their flags are accepted without adding a span, and the
        // method still returns true.
        if ((option.flags & 4) > 0) {
            return true;
        }
        if ((SpannedText) payload == null) {
            // created on the first added span
            payload = new SpannedText(
                    charSequence instanceof Spannable
                            ? (Spannable) charSequence
                            : new SpannableString(charSequence)
            );
        }
        // Each option is wrapped in its own OptionSpan and set exclusive at both ends, so text
        // inserted later at start or end is not covered.
        OptionSpan optionSpan = new OptionSpan(option);
        ((SpannedText) payload).setSpan(optionSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    @Override
    public Object getSpannable() {
        return (SpannedText) payload;
    }

    public ChunkOutput getTrackOutput(int trackType) {
        // payload and listener are parallel arrays, and the first index whose type matches wins.
        // For example, with types {1, 2} and trackType 2, the buffer at index 1 is returned.
        for (int i = 0; i < ((int[]) payload).length; i++) {
            if (trackType == ((int[]) payload)[i]) {
                return ((TrackSampleBuffer[]) listener)[i];
            }
        }

        // An unmatched type is logged and answered with a new EmptyChunkOutput, so callers never
        // receive null.
        Preconditions.warn("BaseMediaChunkOutput", "Unmatched track of type: " + trackType);
        return new EmptyChunkOutput();
    }

    @Override
    public Source fork() {
        // Each fork builds a fresh source from the SourceBuilder but shares the same stream-key
        // List instance with this object.
        return new MultiCallbackAdapter(
                9,
                ((SourceBuilder) payload).build(),
                (List) listener
        );
    }

    @Override
    public Source fork(Loader callback, LoadInfo target) {
        return new MultiCallbackAdapter(
                9,
                new Chunk(callback, target),
                (List) listener
        );
    }

    @Override
    public Object open(Uri uri, DataSpec spec) throws IOException {
        // Delegates to the wrapped Source, and its IOException propagates unchanged. The result is
        // cast to MediaPlaylist, so the wrapped source must produce one.
        MediaPlaylist playlist = (MediaPlaylist) ((Source) payload).open(uri, spec);
        List streamKeys = (List) listener;
        // a copy limited to the given keys, when any are set
        return streamKeys != null && !streamKeys.isEmpty()
                ? (MediaPlaylist) playlist.copy(streamKeys)
                : playlist;
    }

    @Override
    public void onInitFail(String errorMessage) {
        // The mediation callback receives only the error message. The full AdError, including its
        // code, is logged under the adapter's tag afterwards.
        AdError adError = ViewFinder.createError(105, errorMessage);
        ((InitializationCompleteCallback) listener).onInitializationFailed(adError.getMessage());
        Log.w(MintegralMediationAdapter.TAG, adError.toString());
    }

    @Override
    public void onInitSuccess() {
        MBridgeSDK mBridgeSDK = MintegralMediationAdapter.c;
        // True only when the global request configuration is tagged TRUE for child-directed
        // treatment. Unspecified or false gives false.
        boolean isAgeRestrictedUser =
                MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment()
                        == RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE;
        // The COPPA status is set on the SDK, with payload as the Context, before success is
        // reported, so it is in place when mediation continues.
        mBridgeSDK.setCoppaStatus((Context) payload, isAgeRestrictedUser);
        ((InitializationCompleteCallback) listener).onInitializationSucceeded();
    }

    @Override
    public void onResponse(String result) {
        // Types 0 and 1 forward to AppCheckTokenHolder; type 2 and every other type open the result
        // screen.
        switch (type) {
            case 0:
                ((AppCheckTokenHolder) listener).deliver(result, (ResultCallback) payload);
                break;
            case 1:
                ((AppCheckTokenHolder) listener).deliver(result, (ResultCallback) (BaseActivity) payload);
                break;
            // A malformed response or a missing "image" key is printed, the progress dialog is
            // dismissed and a short message is shown.
            case 2: {
                Activity activity = (Activity) listener;
                try {
                    Log.d("SDApiRequest", "onResponse: " + result);
                    JSONObject jsonResponse = null;
                    // A result that is not JSON throws here, before the dialog is dismissed, so
                    // the catch block is what closes the dialog on that path.
                    jsonResponse = new JSONObject(result);
                    ((ProgressDialog) payload).dismiss();
                    String url = jsonResponse.getString("image");

                    Intent intent = new Intent(activity, ImageResultActivity.class);
                    intent.putExtra("url", url);
                    activity.startActivity(intent);

                } catch (JSONException e) {
                    e.printStackTrace();
                    ((ProgressDialog) payload).dismiss();
                    Toast.makeText(activity, "Image generation failed", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                // Same flow as type 2, but listener must be a FaceSwapActivity, so any type other
                // than 0, 1 or 2 built with another Activity fails this cast.
                Activity activity = (FaceSwapActivity) listener;
                try {
                    Log.d("SDApiRequest", "onResponse: " + result);
                    JSONObject jsonResponse = null;
                    jsonResponse = new JSONObject(result);
                    ((ProgressDialog) payload).dismiss();
                    String url = jsonResponse.getString("image");

                    Intent intent = new Intent(activity, ImageResultActivity.class);
                    intent.putExtra("url", url);
                    activity.startActivity(intent);

                } catch (JSONException e) {
                    e.printStackTrace();
                    ((ProgressDialog) payload).dismiss();
                    Toast.makeText(activity, "Image generation failed", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }

    }

}
