/*
 * Task executor with a fixed pool of four network threads made by PriorityThreadFactory(1), a lock
 * object and a volatile main Handler slot. createHandler builds an asynchronous Handler for a
 * given Looper.
 */
package threading;

import threads.PriorityThreadFactory;

import compat.HandlerFactory;

import tasks.NetworkUtils;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DefaultTaskExecutor extends NetworkUtils {
    public final Object lock = new Object();
    public final ExecutorService networkExecutor = Executors.newFixedThreadPool(4, new PriorityThreadFactory(1));
    public volatile Handler mainHandler;

    public static Handler createHandler(Looper input) {
        // On API 28 and above, the public async factory is used directly.
        if (Build.VERSION.SDK_INT >= 28) {
            return HandlerFactory.createAsync(input);
        }
        // Before API 28 the async constructor is hidden; any reflection failure falls back to a plain Handler.
        try {
            Constructor<Handler> constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
            // The arguments are the looper, no callback, and true to mark the handler's messages
            // asynchronous.
            return constructor.newInstance(input, null, true);
        } catch (IllegalAccessException ignored) {
        } catch (InstantiationException ignored) {
        } catch (NoSuchMethodException ignored) {
        } catch (InvocationTargetException ignored) {
        }
        return new Handler(input);
    }
}
