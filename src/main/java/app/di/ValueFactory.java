/*
 * Pairs a context with a kind number. Both fields are fixed at construction and read by whatever
 * uses the factory.
 */
package app.di;

import android.content.Context;

/**
 * Provides the application context (kind 0).
 */
public final class ValueFactory {
    public final Context context;
    public final int kind;

    public ValueFactory(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
