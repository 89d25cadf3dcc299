/*
 * Names a slot in stream state. equals is not overridden, so two keys with the same name are
 * distinct keys.
 */
package app.rpc;

// The key a value is kept under in a stream's state.
public final class RpcKey {
    public final String name;

    public RpcKey(String name) {
        this.name = name;
    }
}
