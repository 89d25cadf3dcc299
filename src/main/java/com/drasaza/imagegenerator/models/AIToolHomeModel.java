/*
 * Both values are fixed by the constructor; getImage returns the single string whichever kind it
 * is, so callers decide how to load it.
 */
package com.drasaza.imagegenerator.models;

// A tool tile on the home screen: tool code and an image URL or drawable name.
public class AIToolHomeModel {
    private String code;
    private String image;

    public AIToolHomeModel(String code, String image) {
        this.code = code;
        this.image = image;
    }

    public String getCode() {
        return code;
    }

    public String getImage() {
        return image;
    }
}
