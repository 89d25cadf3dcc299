// Stand-in for the CGE native image library (not served): where its filters load their textures.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGENativeLibrary {
    public static LoadImageCallback loadImageCallback;
    public static Object loadImageCallbackArg;

    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bitmap, Object arg);
    }

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        // The callback is only stored here, while CGE calls it when a filter loads its textures.
        loadImageCallback = callback;
        loadImageCallbackArg = arg;
    }
}
