/*
 * A loader holding a context and a kind number, both set at construction.
 */
package loader;

import android.content.Context;

/**
 * A loader that reads through a context; kind tells its two variants apart.
 */
public final class ContextLoader implements Loader {
    public final Context context;
    public final int kind;

    public ContextLoader(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
