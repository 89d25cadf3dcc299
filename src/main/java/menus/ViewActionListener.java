/*
 * Callback for the pointer entering an item, which schedules an action, or leaving it, which
 * cancels that action.
 */
package menus;

import android.view.MenuItem;

import menu.MenuModel;

/**
 * Told when the pointer enters or leaves an item of a cascading menu.
 */
public interface ViewActionListener {
    void scheduleCallback(MenuModel menu, MenuItem item);

    void cancelPending(MenuModel menu, MenuItem item);
}
