/*
 * Contract with two callbacks: a bare style-change notice, and one that receives a
 * TextStyleSettings to apply.
 */
package app.textstyle;

public interface StyleCallback {
    void onStyleChanged();
    void applyStyle(TextStyleSettings settings);
}
