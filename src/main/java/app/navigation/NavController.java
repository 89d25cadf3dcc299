/*
 * Swaps fragments in one container view as the app moves between registered destinations. Callers
 * fill destinations and destinationListeners, then call navigate. navigate looks up the id,
 * replaces the container's fragment, records currentDestination and notifies every listener.
 */
package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import ui.nav.NavDestinationListener;

/**
 * Part of the Navigation library, which is not served: shows one destination at a time in a
 * container and tells the listeners about each change.
 */
public final class NavController {
    public final FragmentManager fragmentManager;
    public final int containerId;
    public final ArrayList<Session> destinations = new ArrayList<>();
    public final ArrayList<NavDestinationListener> destinationListeners = new ArrayList<>();
    public Session currentDestination;

    public NavController(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    // An id that names no destination changes nothing and returns false.
    public boolean navigate(int id) {
        // Searched in list order, so when ids repeat the first registered destination wins.
        for (Session destination : destinations) {
            if (destination.id == id) {
                // A new fragment is built through the manager's factory on every call, even when
                // the id is already current.
                Fragment fragment = fragmentManager.getFragmentFactory().instantiate(
                        destination.fragmentClass.getClassLoader(), destination.fragmentClass.getName());
                // commit schedules the replace rather than running it at once, so
                // currentDestination and the listeners change before the fragment is on screen.
                fragmentManager.beginTransaction().replace(containerId, fragment).commit();
                currentDestination = destination;
                // A copy, as a listener may remove itself.
                for (NavDestinationListener listener : new ArrayList<>(destinationListeners)) {
                    listener.onDestinationChanged(this, destination);
                }
                return true;
            }
        }
        return false;
    }
}
