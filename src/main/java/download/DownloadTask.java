/*
 * Streams the URL's bytes into the file on a newly started thread. It calls the callback from that
 * same thread, and only after both streams have closed without error.
 */
package download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads url into file on a background thread, then hands the file to the callback; a failed
 * download is not reported.
 */
public final class DownloadTask {
    public final String url;
    public final File file;
    public final DownloadCallback callback;

    public DownloadTask(String url, File file, DownloadCallback callback) {
        this.url = url;
        this.file = file;
        this.callback = callback;
    }

    public void execute() {
        new Thread(() -> {
            // Try-with-resources closes both streams before the callback runs; on any exception
            // the thread returns, and bytes already written stay in file.
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                // read returns -1 only at end of stream; each pass writes the count bytes just
                // read into the 8192-byte buffer.
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } catch (Exception e) {
                return;
            }
            // Runs on the download thread, not the main thread.
            callback.importRules(file);
        }).start();
    }
}
