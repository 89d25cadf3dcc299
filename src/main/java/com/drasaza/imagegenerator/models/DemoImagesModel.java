/*
 * Wraps one image string that only its getter reads; nothing here sets it.
 */
package com.drasaza.imagegenerator.models;

// A demo picture offered in the gallery (parsed from JSON).
public class DemoImagesModel {
    private String image;

    public String getImage() {
        return image;
    }
}
