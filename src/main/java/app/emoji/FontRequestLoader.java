/*
 * Keeps the application context, a font info fixed at construction, and a callback that can be
 * cleared under a lock.
 */
package app.emoji;

import android.content.Context;

import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;

/**
 * Loads the emoji font named by a font request and reports the metadata to its callback
 * (DispatchRunnable kind 6).
 */
public class FontRequestLoader {
    public final Object lock = new Object();
    public final Context context;
    public EmojiCompat.MetadataRepoLoaderCallback callback;
    private final FontsContractCompat.FontInfo fontInfo;

    public FontRequestLoader(Context context, FontsContractCompat.FontInfo fontInfo) {
        // Stores the application context rather than the passed one, so holding this loader does
        // not keep an activity alive.
        this.context = context.getApplicationContext();
        this.fontInfo = fontInfo;
    }

    public FontsContractCompat.FontInfo fetchFontInfo() {
        return fontInfo;
    }

    public void cleanUp() {
        // Synchronised on lock so it pairs with any reader that checks callback under the same
        // lock.
        synchronized (lock) {
            callback = null;
        }
    }
}
