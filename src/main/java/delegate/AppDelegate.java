/*
 * Subclasses close the action menu they are given, and window is null until assigned.
 */
package delegate;

import android.view.Window;

import menu.MenuModel;

/**
 * The activity delegate that owns the window and its action menu.
 */
public abstract class AppDelegate {
    public Window window;

    public abstract void closeActionMenu(MenuModel menu);
}
