/*
 * Receives a finished result, untyped, through its single complete method.
 */
package results;

public interface ResultSink {
    void complete(Object result);
}
