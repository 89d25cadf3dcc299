/*
 * Immutable pair of an AdState and a RequestHandle, stored as given.
 */
package builders;

import app.imageedit.RequestHandle;
import buffer.AdState;

// An ad state bound to the request it serves.
public class BoundSource {
    public final AdState state;
    public final RequestHandle request;

    public BoundSource(AdState state, RequestHandle request) {
        this.state = state;
        this.request = request;
    }
}
