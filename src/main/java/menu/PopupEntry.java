/*
 * Wraps the window of one open cascading menu level.
 */
package menu;

/**
 * One open level of a cascading menu.
 */
public class PopupEntry {
    public final MenuWindow window;

    public PopupEntry(MenuWindow window) {
        this.window = window;
    }
}
