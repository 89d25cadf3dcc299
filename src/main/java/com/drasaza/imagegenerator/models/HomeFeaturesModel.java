/*
 * All five values are final and set once by the constructor, so a tile never changes after it is
 * built.
 */
package com.drasaza.imagegenerator.models;

// A feature tile on the generator home: code, image, two title lines and button background.
public class HomeFeaturesModel {
    private final String code;
    /**
     * image and buttonBackground are ints, unlike the string images in the parsed models.
     */
    private final int image;
    private final String titleOne;
    private final String titleTwo;
    private final int buttonBackground;

    /**
     * titleOne and titleTwo are adjacent Strings, so swapping them still compiles; keep the first
     * title line before the second.
     */
    public HomeFeaturesModel(String code, int image, String titleOne, String titleTwo, int buttonBackground) {
        this.code = code;
        this.image = image;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.buttonBackground = buttonBackground;
    }

    public String getCode() {
        return code;
    }

    public int getImage() {
        return image;
    }

    public String getTitleOne() {
        return titleOne;
    }

    public String getTitleTwo() {
        return titleTwo;
    }

    public int getButtonBackground() {
        return buttonBackground;
    }
}
