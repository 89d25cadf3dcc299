/*
 * Bundles the home content for the list. The categories section passes through as given, while
 * sliders, face templates and filters are never null afterwards. All four are final, so a new
 * instance is needed for new content.
 */
package com.drasaza.imagegenerator.models;

import java.util.ArrayList;
import java.util.List;

// What the home list shows: the server's content (null parts when it could not be loaded). The
// home's own lists (recent and local items) are passed along but shown from the fragment itself.
public class HomePageRecycleContentModel {
    private final HomePageCategoryModel categories;
    private final List<SliderItems> sliders;
    private final List<AIFaceswapCategoryModel> faceTemplates;
    private final List<AIFiltersModel> filters;

    public HomePageRecycleContentModel(HomePageCategoryModel categories, List<SliderItems> sliders,
            List<AIFaceswapCategoryModel> faceTemplates, List<AIFiltersModel> filters, ArrayList recentItems,
            ArrayList localItems) {
        this.categories = categories;
        // Missing lists are shown as empty ones.
        this.sliders = sliders != null ? sliders : new ArrayList<>();
        // Lists that are given are kept as the same objects, not copied, so later changes to them
        // show here.
        this.faceTemplates = faceTemplates != null ? faceTemplates : new ArrayList<>();
        this.filters = filters != null ? filters : new ArrayList<>();
    }

    public HomePageCategoryModel getCategories() {
        return categories;
    }

    public List<SliderItems> getSliders() {
        return sliders;
    }

    public List<AIFaceswapCategoryModel> getFaceTemplates() {
        return faceTemplates;
    }

    public List<AIFiltersModel> getFilters() {
        return filters;
    }
}
