/*
 * Holds only the home screen's bottom MenuBarView.
 */
package binding;

import widget.MenuBarView;

/**
 * The views of the home screen, looked up once in onCreate.
 */
public final class MainViews {
    public MenuBarView bottomNav;
}
