/*
 * Three private strings with getters only; nothing here sets them, and any that are absent stay
 * null.
 */
package com.drasaza.imagegenerator.models;

// A home banner (parsed from the API's JSON): an image URL or drawable name, the module it opens
// and a title (for face swap, the category).
public class SliderItems {
    private String image;
    private String module;
    private String title;

    public String getImage() {
        return image;
    }

    public String getModule() {
        return module;
    }

    public String getTitle() {
        return title;
    }
}
