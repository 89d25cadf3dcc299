/*
 * One blocking load call that reports failure by throwing IOException.
 */
package app.media.load;

/**
 * A load a TaskLoader runs.
 */
public interface LoadTask {
    void load() throws java.io.IOException;
}
