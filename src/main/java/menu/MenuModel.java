package menu;

import android.view.Menu;

/**
 * An action menu.
 */
public interface MenuModel extends Menu {
}
