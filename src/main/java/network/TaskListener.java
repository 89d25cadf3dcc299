/*
 * Callback set for a task's lifecycle. Each callback receives the task's StateQuery along with
 * event data such as progress, int or long ranges, byte counts, an error object or a success flag.
 */
package network;

public interface TaskListener {
    void onCancel(StateQuery state);

    void onPause(StateQuery state);

    void enqueue(StateQuery state);

    void onProgress(StateQuery state, int progress);

    void onRange(StateQuery state, int start, int end);

    /**
     * Segment callbacks carry the segment index plus current and total counts.
     */
    void onSegment(StateQuery state, int segment, int current, int total);

    void onBytes(StateQuery state, long bytes);

    void onBytesRange(StateQuery state, long start, long end);

    void onError(StateQuery state, com.bykv.vk.openvk.ouw.ouw.ouw.lh.b_2 error);

    void onResult(StateQuery state, boolean success);

    void dispatch(StateQuery state);

    void dispatchWithCode(StateQuery state, int action);

    void onFinish(StateQuery state);
}
