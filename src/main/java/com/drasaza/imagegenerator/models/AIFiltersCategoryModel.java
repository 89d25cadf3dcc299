/*
 * Holds a category's title and code behind getters, and its filter styles in a public list;
 * getItems returns that same object, so changes made through either one reach the other.
 */
package com.drasaza.imagegenerator.models;

import java.util.ArrayList;

// An AI-filters category: its title, code and filter styles (parsed from JSON).
public class AIFiltersCategoryModel {
    private String title;
    private String code;
    public ArrayList<AIFiltersModel> items;

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public ArrayList<AIFiltersModel> getItems() {
        return items;
    }
}
