/*
 * Carries a finished response to its request when run. The result and error go to the request's
 * deliver call, and the follow-up task runs after that on the same thread.
 */
package runnables;

import callbacks.FollowUpTask;
import net.NetRequest;
import responses.ParsedResponse;

/**
 * Kind 8: delivers a response to its request on the delivery thread, then runs the follow-up.
 */
public final class ApiClient implements Runnable {
    public final int kind;
    public final NetRequest request;
    public final ParsedResponse response;
    public final FollowUpTask followUp;
    public final boolean intermediate;

    public ApiClient(int kind, NetRequest request, ParsedResponse response, FollowUpTask followUp, boolean intermediate) {
        this.kind = kind;
        this.request = request;
        this.response = response;
        this.followUp = followUp;
        this.intermediate = intermediate;
    }

    @Override
    public void run() {
        request.deliver(response.result, response.error);
        // A null follow-up ends the run after delivery; a set one starts only once deliver has
        // returned.
        if (followUp != null) {
            followUp.run();
        }
    }
}
