/*
 * Four private strings behind getters; Serializable lets a whole style be written with Java
 * serialization, as Bundles and Intent extras accept.
 */
package com.drasaza.imagegenerator.models;

// A text-to-image style: title, preview image, style code and model id (parsed from JSON).
public class AIStyleSDModel implements java.io.Serializable {
    private String title;
    private String image;
    private String code;
    private String model;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getCode() {
        return code;
    }

    public String getModel() {
        return model;
    }
}
