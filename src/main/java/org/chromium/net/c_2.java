/*
 * j may throw IOException, so callers must handle a failed channel open.
 */
package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Provides the file channel of an upload body (minified name kept).
 */
public interface c_2 {
    FileChannel j() throws IOException;
}
