/*
 * Picture name and file path, set once by the constructor; both are Strings, so swapped arguments
 * still compile.
 */
package com.drasaza.imagegenerator.models;

// A device picture: its name and file path.
public class GalleryImageItemModel {
    private String title;
    private String filePath;

    public GalleryImageItemModel(String title, String filePath) {
        this.title = title;
        this.filePath = filePath;
    }

    public String getTitle() {
        return title;
    }

    public String getFilePath() {
        return filePath;
    }
}
