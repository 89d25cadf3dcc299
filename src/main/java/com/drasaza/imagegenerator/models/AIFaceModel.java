/*
 * Holds one image URL that only its getter reads; nothing in the class assigns it.
 */
package com.drasaza.imagegenerator.models;

// A face picture offered for face swap (parsed from the API's JSON).
public class AIFaceModel {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
