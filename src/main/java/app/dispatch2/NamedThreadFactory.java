package app.dispatch2;

import com.applovin.shadow.okhttp3.internal.Util;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final boolean daemon;
    public final int kind;

    public NamedThreadFactory(int kind, String name, boolean daemon) {
        this.kind = kind;
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Kind 0 builds threads through the shaded okhttp3 Util copy, and any other kind uses the
        // regular okhttp3 Util.
        switch (kind) {
            case 0: return Util.b(name, daemon, runnable);
            default: return okhttp3.internal.Util.b(name, daemon, runnable);
        }
    }
}
