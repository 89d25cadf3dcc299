/*
 * Wraps one image string that only its getter reads; nothing here sets it.
 */
package com.drasaza.imagegenerator.models;

// A toonify style picture (parsed from JSON).
public class ToonifyModel {
    private String image;

    public String getImage() {
        return image;
    }
}
