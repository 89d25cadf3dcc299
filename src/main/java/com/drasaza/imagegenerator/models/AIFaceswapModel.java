/*
 * Carries one template's fields, all set once by the constructor, with no setters to change them
 * later.
 */
package com.drasaza.imagegenerator.models;

// A face-swap template (parsed from the API's JSON); "premium_banner" marks the upsell tile.
public class AIFaceswapModel {
    private String code;
    private String imageUrl;
    private String name;
    private String title;
    private String tagLabel;
    private String tagCode;
    private String category;
    private boolean premium;
    private boolean trending;

    /**
     * Seven Strings come in a row, then two booleans, so swapped arguments still compile. Keep the
     * order code, imageUrl, name, title, tagLabel, tagCode, category, then premium before
     * trending.
     */
    public AIFaceswapModel(String code, String imageUrl, String name, String title, String tagLabel, String tagCode,
            String category, boolean premium, boolean trending) {
        this.code = code;
        this.imageUrl = imageUrl;
        this.name = name;
        this.title = title;
        this.tagLabel = tagLabel;
        this.tagCode = tagCode;
        this.category = category;
        this.premium = premium;
        this.trending = trending;
    }

    public String getCode() {
        return code;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isPremium() {
        return premium;
    }

    public String getTagLabel() {
        return tagLabel;
    }

    /**
     * The code that goes with the label returned by getTagLabel.
     */
    public String getTagCode() {
        return tagCode;
    }
}
