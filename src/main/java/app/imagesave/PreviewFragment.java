/*
 * One callback that receives the written file.
 */
package app.imagesave;

import java.io.File;

/**
 * Told when the download of an ImageSaveTask (mode 0) has written its file.
 */
public interface PreviewFragment {
    void onDownloaded(File file);
}
