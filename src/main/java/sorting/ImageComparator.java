/*
 * Compares image models by the modification time of their files.
 */
package sorting;

import java.io.File;
import java.util.Comparator;

import model.ImageModel;

// Orders a folder's pictures newest first (mode 1); owner is the task that sorts.
public final class ImageComparator implements Comparator<ImageModel> {
    public final Object owner;
    public final int mode;

    public ImageComparator(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public int compare(ImageModel first, ImageModel second) {
        // Reads each file's time from disk on every comparison. Putting second before first sorts
        // larger (newer) times first, so 2000 comes before 1000. Missing files report 0 and sort
        // last.
        return Long.compare(new File(second.pathFile).lastModified(), new File(first.pathFile).lastModified());
    }
}
