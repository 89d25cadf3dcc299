/*
 * Holds what every SCAR ad adapter shares: the context, game and placement configs, an error
 * handler and an int kind, all final. It also holds a listener and the loaded ad, both null until
 * something sets them. Subclasses decide how loadAd fetches the ad and how show presents it on an
 * Activity.
 */
package adapters;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.unity3d.scar.adapter.common.c_2;

import adinfo.AdConfig;
import admeta.FullScreenAdConfig;

/**
 * Base of the SCAR ad adapters: the placement, its listener, the loaded ad and the error handler.
 */
public abstract class BaseAdAdapter {
    public final Context context;
    public final AdConfig adConfig;
    public final FullScreenAdConfig adMetadata;
    public final c_2 errorHandler;
    public final int kind;
    public BaseAdListener adListener;
    public Object ad;

    public BaseAdAdapter(Context context, AdConfig adConfig, FullScreenAdConfig adMetadata, c_2 errorHandler, int kind) {
        this.context = context;
        this.adConfig = adConfig;
        this.adMetadata = adMetadata;
        this.errorHandler = errorHandler;
        this.kind = kind;
    }

    public abstract void loadAd(AdRequest adRequest);

    public abstract void show(Activity activity);
}
