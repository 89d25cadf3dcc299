/*
 * Pager adapter backed by a list of fragment instances that callers fill in. The page count is the
 * list size, and createFragment returns the stored instance at the requested position.
 */
package app.ui.adapters;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class FragmentTabAdapter extends FragmentStateAdapter {
    /**
     * Starts empty and must be filled before the pager requests pages; createFragment hands back
     * these stored objects instead of building new ones.
     */
    public final ArrayList fragments;

    public FragmentTabAdapter(androidx.fragment.app.FragmentManager manager, androidx.lifecycle.Lifecycle lifecycle) {
        super(manager, lifecycle);
        this.fragments = new ArrayList();
    }

    @Override
    public Fragment createFragment(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }
}
