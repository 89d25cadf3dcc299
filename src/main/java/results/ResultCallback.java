/*
 * onSuccess delivers the text result; onError passes an integer code instead.
 */
package results;

/**
 * The outcome of a task: a result string or an error code.
 */
public interface ResultCallback {
    void onSuccess(String result);

    void onError(int errorCode);
}
