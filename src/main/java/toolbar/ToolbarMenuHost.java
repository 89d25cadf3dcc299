/*
 * Pairs a window callback with the menu it works on. obtainMenu returns the same menu that was
 * passed at construction, never a new one.
 */
package toolbar;

import android.view.Menu;
import android.view.Window;

/**
 * A toolbar's window callback and options menu; DispatchTask kind 21 refills the menu.
 */
public final class ToolbarMenuHost {
    public final Window.Callback windowCallback;
    public final Menu menu;

    public ToolbarMenuHost(Window.Callback windowCallback, Menu menu) {
        this.windowCallback = windowCallback;
        this.menu = menu;
    }

    public Menu obtainMenu() {
        return menu;
    }
}
