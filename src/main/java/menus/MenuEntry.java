/*
 * Wraps one menu shown inside a cascading popup.
 */
package menus;

import menu.MenuModel;

/**
 * One menu shown by a cascading menu popup.
 */
public final class MenuEntry {
    public final MenuModel menu;

    public MenuEntry(MenuModel menu) {
        this.menu = menu;
    }
}
