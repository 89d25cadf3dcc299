/*
 * Runs a hovered item's deferred step on a menu. Closing comes before opening, so the following
 * entry's menu is gone before the item's identifier action is performed on the menu model.
 */
package runnables;

import android.view.MenuItem;

import menu.MenuModel;
import menus.MenuEntry;

/**
 * Kind 5: a hovered menu item's delayed action; the menu shown after the hovered one closes, and
 * an enabled item with a submenu opens it.
 */
public final class BufferedTask implements Runnable {
    public final Object owner;
    public final MenuEntry next;
    public final MenuItem item;
    public final MenuModel menu;
    public final int kind;

    public BufferedTask(Object owner, MenuEntry next, MenuItem item, MenuModel menu, int kind) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (next != null) {
            next.menu.close();
        }
        // Disabled items and items without a submenu get nothing beyond the close above.
        if (item.isEnabled() && item.hasSubMenu()) {
            // The 0 passes no perform flags.
            menu.performIdentifierAction(item.getItemId(), 0);
        }
    }
}
