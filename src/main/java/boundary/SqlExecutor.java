/*
 * One static helper that wraps an InvocationHandler in a dynamic proxy.
 */
package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Turns a WebView boundary handler into the boundary interface it stands for.
 */
public final class SqlExecutor {
    public static Object proxyFor(Class type, InvocationHandler handler) {
        // type must be an interface, or Proxy throws IllegalArgumentException. Every call on the
        // proxy goes to handler.invoke.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
    }
}
