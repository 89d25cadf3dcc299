/*
 * Single-method callback that receives one value of any type.
 */
package app.request;

public interface ValueCallback {
    void accept(Object obj);
}
