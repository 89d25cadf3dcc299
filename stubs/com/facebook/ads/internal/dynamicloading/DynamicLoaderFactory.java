// Stand-in for Facebook Audience Network DynamicLoaderFactory: makes the loader of a MediaView's
// implementation, which here keeps the view it is initialised with.
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

import com.facebook.ads.MediaView;

public final class DynamicLoaderFactory {
    private final Context context;

    private DynamicLoaderFactory(Context context) {
        this.context = context;
    }

    public static DynamicLoaderFactory makeLoader(Context context) {
        return new DynamicLoaderFactory(context);
    }

    public MediaViewApi createMediaViewApi() {
        return new MediaViewApi();
    }

    public static final class MediaViewApi {
        public MediaView mediaView;

        public void initialize(MediaView.ConstructorParams params, MediaView mediaView) {
            this.mediaView = mediaView;
        }
    }
}
