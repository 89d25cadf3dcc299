/*
 * Both methods receive the MenuModel, so one listener can serve several menus.
 */
package events;

import android.view.MenuItem;

import menu.MenuModel;

/**
 * Told of a toolbar menu's item clicks and of its mode changes.
 */
public interface ItemClickListener {
    boolean onMenuItemClicked(MenuModel menu, MenuItem item);

    void onMenuStateChanged(MenuModel menu);
}
