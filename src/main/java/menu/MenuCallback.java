/*
 * Callback for a menu closing or opening; onOptionsOpened returns a boolean answer.
 */
package menu;

/**
 * Told when a menu closes or opens.
 */
public interface MenuCallback {
    void onItemSelected(MenuModel menu, boolean allMenusAreClosing);

    boolean onOptionsOpened(MenuModel menu);
}
