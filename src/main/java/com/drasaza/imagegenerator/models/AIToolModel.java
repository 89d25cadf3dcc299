/*
 * Holds a tool's code and title with an image stored as an int, not a URL string; all three are
 * set only by the constructor.
 */
package com.drasaza.imagegenerator.models;

// A tool offered on the AI result screen.
public class AIToolModel {
    private String code;
    private String title;
    private int image;

    public AIToolModel(String code, String title, int image) {
        this.code = code;
        this.title = title;
        this.image = image;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }
}
