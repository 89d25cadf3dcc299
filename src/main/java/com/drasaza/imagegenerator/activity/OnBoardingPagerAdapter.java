/*
 * FragmentStateAdapter that serves onboarding pages from a list of fragments. The page count is
 * the list size, and page i is the fragment at index i, in the order addFragment appended them.
 */
package com.drasaza.imagegenerator.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class OnBoardingPagerAdapter extends FragmentStateAdapter {
    /**
     * Never set in this class, so addFragment, createFragment or getItemCount throws NullPointerException until
     * a list is assigned.
     */
    public ArrayList fragments;
    /**
     * Chooses the switch branch in createFragment and getItemCount. Every branch shown reads the
     * same list in the same way, so any value gives the same pages.
     */
    public final int variant;

    public OnBoardingPagerAdapter(final FragmentManager fragmentManager, final Lifecycle lifecycle, final int variant) {
        super(fragmentManager, lifecycle);
        this.variant = variant;
    }

    @Override
    public final Fragment createFragment(final int i) {
        switch (variant) {
            case 0: {
                // ViewPager2 asks only for positions below the count it last received, so i stays
                // in range as long as the list does not shrink after that count was reported.
                return (Fragment) this.fragments.get(i);
            }
            case 1: {
                return (Fragment) this.fragments.get(i);
            }
            default: {
                return (Fragment) this.fragments.get(i);
            }
        }
    }

    @Override
    public final int getItemCount() {
        switch (variant) {
            case 0: {
                return this.fragments.size();
            }
            case 1: {
                return this.fragments.size();
            }
            default: {
                return this.fragments.size();
            }
        }
    }

    /**
     * Only appends to the list; this method sends no adapter change notification.
     */
    public void addFragment(Fragment fragment) {
        this.fragments.add(fragment);
    }
}
