// Stand-in for Facebook Audience Network MediaView: the view that hosts a native ad's media.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;

public class MediaView extends FrameLayout {
    public final ConstructorParams mConstructorParams;
    public DynamicLoaderFactory.MediaViewApi mMediaViewApi;
    public DynamicLoaderFactory.MediaViewApi mAdComponentViewApi;

    public MediaView(Context context) {
        super(context);
        mConstructorParams = new ConstructorParams(context);
    }

    public void attachAdComponentViewApi(DynamicLoaderFactory.MediaViewApi api) {
        this.mAdComponentViewApi = api;
    }

    public static final class ConstructorParams {
        private final Context context;

        ConstructorParams(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }
    }
}
