/*
 * Copies the URL in params[0] into a sibling file ending in .part, and renames it over file only
 * once the whole body is copied. The result is true only when that rename succeeds. A non-200
 * status or a failed rename gives false, and any exception is logged and the .part file deleted.
 */
package download;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads params[0] into the file; a failed download leaves no partial file behind.
 */
public final class FileDownloadTask extends AsyncTask<String, Void, Boolean> {

    public final File file;
    public final Context context;

    public FileDownloadTask(File file, Context context) {
        this.file = file;
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // For example, /data/x.bin is first written as /data/x.bin.part.
        File part = new File(file.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
            // Any status but 200 returns false before the .part file is created.
            if (connection.getResponseCode() != 200) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                // The loop stops when read returns 0 or -1.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            // renameTo reports failure by returning false, and that false becomes the task's
            // result.
            return part.renameTo(file);
        } catch (Exception e) {
            Log.e("FileDownloadTask", "Download failed: " + params[0], e);
            part.delete();
            return false;
        }
    }
}
