/*
 * Stores one filter style's title, image, style index and two flags, all set only by the
 * constructor.
 */
package com.drasaza.imagegenerator.models;

// An AI filter style (parsed from the API's JSON); "premium_banner" marks the upsell tile.
public class AIFiltersModel {
    private String title;
    private String image;
    private int styleIndex;
    private boolean premium;
    private boolean trending;

    /**
     * Arguments go in field order; premium comes before trending, and both are booleans, so
     * swapping them still compiles.
     */
    public AIFiltersModel(String title, String image, int styleIndex, boolean premium, boolean trending) {
        this.title = title;
        this.image = image;
        this.styleIndex = styleIndex;
        this.premium = premium;
        this.trending = trending;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getStyleIndex() {
        return styleIndex;
    }

    public boolean isPremium() {
        return premium;
    }
}
