/*
 * Called with the file once DownloadTask has written all of its bytes.
 */
package download;

import java.io.File;

public interface DownloadCallback {
    void importRules(File file);
}
