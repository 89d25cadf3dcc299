/*
 * Four private strings with getters only; nothing here assigns them, so the values come from
 * outside the class and stay null if absent.
 */
package com.drasaza.imagegenerator.models;

// A sample prompt with its preview image and the style code it uses (parsed from JSON).
public class AIPromptModel {
    private String prompt;
    private String negativePrompt;
    private String previewUrl;
    private String code;

    public String getPrompt() {
        return prompt;
    }

    public String getNegativePrompt() {
        return negativePrompt;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getCode() {
        return code;
    }
}
