/*
 * castTo returns delegate unchanged when it is null or already of the type; otherwise it returns a
 * dynamic proxy that looks up the delegate's public method by name and parameter types on every
 * call.
 */
package reflect;

import java.lang.reflect.Proxy;

/**
 * Views an object as an interface it does not implement by calling its methods of the same name
 * and parameter types.
 */
public final class BoundaryCasts {
    public static Object castTo(Class<?> type, Object delegate) {
        if (delegate == null || type.isInstance(delegate)) {
            return delegate;
        }
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> delegate.getClass()
                        .getMethod(method.getName(), method.getParameterTypes()).invoke(delegate, args));
    }
}
