/*
 * A single method that takes the LoadCallback through which the loaded metadata is reported.
 */
package emoji;

import callbacks.LoadCallback;

/**
 * Loads the emoji metadata and reports to the callback (emoji2's metadata loader role).
 */
public interface MetadataLoader {
    void load(LoadCallback callback);
}
