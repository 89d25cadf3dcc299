/*
 * A title and a list of face-swap categories, private with getters only; getItems returns the list
 * itself, so callers share it.
 */
package com.drasaza.imagegenerator.models;

import java.util.ArrayList;

// The home's face-swap categories section: its title and the categories (parsed from JSON).
public class HomePageCategoryModel {
    private String title;
    private ArrayList<AIFaceswapCategoryModel> items;

    public String getTitle() {
        return title;
    }

    public ArrayList<AIFaceswapCategoryModel> getItems() {
        return items;
    }
}
