/*
 * kind and closed are fixed at construction, while the boundary port is assigned afterwards
 * through the public field.
 */
package ports;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

// A message port that came with a web message.
public class MessagePortHolder {
    public final int kind;
    public final boolean closed;
    public WebMessagePortBoundaryInterface boundary;

    public MessagePortHolder(int kind, boolean closed) {
        this.kind = kind;
        this.closed = closed;
    }
}
