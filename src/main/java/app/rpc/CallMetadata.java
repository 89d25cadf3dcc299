package app.rpc;

import java.util.LinkedHashMap;

/**
 * The headers of a remote call.
 */
public final class CallMetadata extends LinkedHashMap<String, String> {
}
