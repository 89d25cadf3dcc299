/*
 * A photo picker entry, sorted by name.
 */
package model;

// A picture or album in the photo picker: name, file path and folder. Natural order is by name.
public class ImageModel implements Comparable<ImageModel> {
    public final String name;
    public final String pathFile;
    public final String pathFolder;

    public ImageModel(String name, String pathFile, String pathFolder) {
        this.name = name;
        this.pathFile = pathFile;
        this.pathFolder = pathFolder;
    }

    @Override
    public int compareTo(ImageModel other) {
        // Case is ignored, so "apple" sorts before "Banana", and names that differ only in case
        // compare as 0.
        return name.compareToIgnoreCase(other.name);
    }
}
