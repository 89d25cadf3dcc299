/*
 * Immutable holder of a message's Config, root view and dialog view. The public final fields and
 * the accessors return the same three constructor arguments. Config is a separate mutable holder
 * whose fields stay zero or false until set.
 */
package banner;

import android.view.View;

/**
 * The views of an in-app message banner and its window layout.
 */
public class BannerBinding {
    public final Config config;
    public final View rootView;
    public final View dialogView;

    public BannerBinding(Config config, View rootView, View dialogView) {
        this.config = config;
        this.rootView = rootView;
        this.dialogView = dialogView;
    }

    public Config config() {
        return config;
    }

    public View rootView() {
        return rootView;
    }

    public View dialogView() {
        return dialogView;
    }

    /** Window size (-1 = match parent), flags and gravity of the message window. */
    public static final class Config {
        public int windowWidth;
        public int windowHeight;
        public int windowFlags;
        public int gravity;
        public boolean animate;
    }
}
