/*
 * An immutable status value. withDescription builds a new one and leaves the receiver unchanged,
 * DEFAULT included.
 */
package app.rpc;

// A call's or transport's status, with a description.
public final class RpcStatus {
    public static final RpcStatus DEFAULT = new RpcStatus("");
    public final String description;

    public RpcStatus(String description) {
        this.description = description;
    }

    public RpcStatus withDescription(String description) {
        return new RpcStatus(description);
    }
}
