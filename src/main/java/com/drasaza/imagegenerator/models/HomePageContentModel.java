/*
 * Four private parts with getters only, filled from outside the class; any of them stays null if
 * never assigned.
 */
package com.drasaza.imagegenerator.models;

import java.util.List;

// The API's home content: categories section, trending banners, face-swap template sections and
// AI filters (parsed from JSON).
public class HomePageContentModel {
    private HomePageCategoryModel categories;
    /**
     * The banners that HomePageRecycleContentModel takes as its sliders.
     */
    private List<SliderItems> trending;
    private List<AIFaceswapCategoryModel> faceTemplates;
    private List<AIFiltersModel> filters;

    public HomePageCategoryModel getCategories() {
        return categories;
    }

    public List<SliderItems> getTrending() {
        return trending;
    }

    public List<AIFaceswapCategoryModel> getFaceTemplates() {
        return faceTemplates;
    }

    public List<AIFiltersModel> getFilters() {
        return filters;
    }
}
