/*
 * One background choice: fillValue is a color when isColor is set, else a drawable id.
 */
package background;

public final class BackgroundOption {
    public String key;
    public boolean isColor;
    public int fillValue;

    public BackgroundOption(int fillValue, String key) {
        this.fillValue = fillValue;
        this.key = key;
    }

    public BackgroundOption() {
    }
}
