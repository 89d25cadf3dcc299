/*
 * Groups a category's templates with its title, cover and code; the three strings are private with
 * getters only, while items is public and can be replaced directly.
 */
package com.drasaza.imagegenerator.models;

import java.util.ArrayList;

// A face-swap category: its title, cover image, code and templates (parsed from JSON).
public class AIFaceswapCategoryModel {
    private String title;
    private String imageUrl;
    private String code;
    /**
     * Null until something assigns it; getItems returns this same list, not a copy.
     */
    public ArrayList<AIFaceswapModel> items;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCode() {
        return code;
    }

    public ArrayList<AIFaceswapModel> getItems() {
        return items;
    }
}
