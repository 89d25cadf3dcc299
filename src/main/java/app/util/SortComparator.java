/*
 * Orders ImageModel entries by name through their own compareTo, or by file or folder date or size
 * read from disk at each comparison. The size and date orders pass the second argument first to
 * Long.compare, so larger and newer values sort earlier.
 */
package app.util;

import java.io.File;
import java.util.Comparator;

import model.ImageModel;

/**
 * Photo-picker orderings by type: 10 albums by name, 11 albums newest folder first, 12 images by
 * name, 13 images largest first, 14 images newest first, 15 albums largest folder first.
 */
public final class SortComparator implements Comparator<ImageModel> {
    public final int type;

    public SortComparator(int type) {
        this.type = type;
    }

    @Override
    public int compare(ImageModel first, ImageModel second) {
        switch (type) {
            case 10:
            case 12:
                return first.compareTo(second);
            case 11:
                return Long.compare(new File(second.pathFolder).lastModified(), new File(first.pathFolder).lastModified());
            case 13:
                // A missing file has length 0 and lastModified 0, so it sorts last in these
                // orders.
                return Long.compare(new File(second.pathFile).length(), new File(first.pathFile).length());
            case 14:
                return Long.compare(new File(second.pathFile).lastModified(), new File(first.pathFile).lastModified());
            // Every type not listed above, 15 included, sorts by folder size.
            default:
                return Long.compare(folderSize(second.pathFolder), folderSize(first.pathFolder));
        }
    }

    // Sum of the lengths of the files directly in the folder; an unreadable folder counts as 0.
    private static long folderSize(String path) {
        long size = 0;
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.length();
            }
        }
        return size;
    }
}
