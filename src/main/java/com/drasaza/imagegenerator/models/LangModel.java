/*
 * Two private strings with getters only, assigned from outside the class; a missing value stays
 * null.
 */
package com.drasaza.imagegenerator.models;

// A language the app offers: its code and flag image (parsed from JSON).
public class LangModel {
    private String languageCode;
    private String imageUrl;

    public String getLanguageCode() {
        return languageCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
