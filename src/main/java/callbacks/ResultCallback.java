/*
 * The implementer supplies four methods. The two defaults route onError to onGenerationFailed and
 * complete to onSuccess.
 */
package callbacks;

/**
 * Told the result of an AI generation: the result text, or an error code. onError is the poll
 * path's name for onGenerationFailed.
 */
public interface ResultCallback {
    void onSuccess(String result);

    void onGenerationFailed(int errorCode);

    void onDismiss();

    void onDiscard();

    default void onError(int errorCode) {
        onGenerationFailed(errorCode);
    }

    // Completion with a value, as the task dispatcher reports it.
    default void complete(Object value) {
        // A null value stays null; any other value becomes text, so 42 becomes "42".
        onSuccess(value == null ? null : String.valueOf(value));
    }
}
