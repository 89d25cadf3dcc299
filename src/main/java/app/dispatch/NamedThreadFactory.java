package app.dispatch;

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
        // Kind 0 stood for AppLovin's shaded copy of okhttp3 Util; every kind builds its threads
        // through okhttp3 Util's thread factory.
        switch (kind) {
            case 0: return okhttp3.internal.Util.threadFactory(name, daemon).newThread(runnable);
            default: return okhttp3.internal.Util.threadFactory(name, daemon).newThread(runnable);
        }
    }
}
