/*
 * Album name and cover path, both set once by the constructor, with no setters.
 */
package com.drasaza.imagegenerator.models;

// A device album: its name and the path of its cover image.
public class GalleryAlbumItemModel {
    private String title;
    private String filePath;

    /**
     * Both arguments are Strings, so swapping title and filePath still compiles.
     */
    public GalleryAlbumItemModel(String title, String filePath) {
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
