/*
 * Pairs a destination id with the fragment class that NavController instantiates for it; both are
 * fixed at construction.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

/**
 * Part of the Navigation library, which is not served: a destination, shown as a fragment of the
 * given class.
 */
public class Session {
    public final int id;
    public final Class<? extends Fragment> fragmentClass;

    public Session(int id, Class<? extends Fragment> fragmentClass) {
        this.id = id;
        this.fragmentClass = fragmentClass;
    }
}
