/*
 * Stream helpers: one reads a whole stream into text, and the other closes a stream without
 * throwing.
 */
package crashreport;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {
    // The whole stream as UTF-8 text.
    public static String readString(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        // Reads until read returns -1. An empty stream gives an empty string, and the stream is
        // left open for the caller to close.
        while ((count = stream.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toString("UTF-8");
    }

    // Closes the stream if there is one; a failure is logged with the message.
    public static void closeQuietly(Closeable closeable, String message) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // Only IOException is caught here, so runtime exceptions thrown by close still
                // propagate.
                Log.e("FirebaseCrashlytics", message, e);
            }
        }
    }
}
