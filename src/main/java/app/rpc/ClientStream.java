/*
 * Couples a remote method with its own transport state; useGet starts false.
 */
package app.rpc;

/**
 * The client side of a remote call: its method, whether it goes as GET, and its transport state.
 */
public final class ClientStream {
    /** A remote method, named "service/method". */
    public static final class Method {
        /**
         * Stored exactly as given.
         */
        public final String fullName;

        public Method(String fullName) {
            this.fullName = fullName;
        }
    }

    public final Method method;
    /**
     * Each stream gets its own TransportState, so headers sent on one never appear on another.
     */
    public final TransportState state = new TransportState();
    public boolean useGet;

    public ClientStream(Method method) {
        this.method = method;
    }
}
