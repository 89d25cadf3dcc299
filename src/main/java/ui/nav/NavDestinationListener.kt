/*
 * Keeps a menu bar's checked item in step with the navigation destination. It holds the view only
 * weakly and removes itself from the controller's listeners once the view is gone.
 */
package ui.nav

import app.navigation.NavController
import app.navigation.NavGraph
import app.navigation.Session
import com.bumptech.glide.c_2
import java.lang.ref.WeakReference
import widget.MenuBarView

class NavDestinationListener(val navigationMenuRef: WeakReference<*>, val controller: NavController) {
    /**
     * Once the view has been collected, the listener removes itself from this.controller (not from
     * the controller argument) and stops. NavGraph destinations change nothing. For any other
     * destination, every item for which c_2.o returns true, given the item's id and the
     * destination, is checked, and no item is ever unchecked here.
     */
    fun onDestinationChanged(controller: NavController, destination: Session) {
        val view = navigationMenuRef.get() as MenuBarView?
        if (view == null) {
            this.controller.destinationListeners.remove(this)
            return
        }
        if (destination is NavGraph) {
            // Menu items are left unchanged for NavGraph destinations
            return
        }
        val menu = view.getMenu()
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (c_2.o(item.itemId, destination)) {
                item.isChecked = true
            }
        }
    }

}
