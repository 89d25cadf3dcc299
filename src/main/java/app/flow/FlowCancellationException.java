/*
 * Base type for cancellations that FlowCoroutine.childCancelled accepts as already handled.
 */
package app.flow;

import java.util.concurrent.CancellationException;

public abstract class FlowCancellationException extends CancellationException {

}
