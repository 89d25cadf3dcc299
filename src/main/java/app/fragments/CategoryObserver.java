/*
 * Keeps a category page's list in step with an observed list of categories. When a new list
 * arrives, it takes the category at the fragment's selectedIndex and copies that category's items
 * into the fragment and its adapter, then redraws the adapter. A null list, an empty list or an
 * index outside the list leaves the page as it was. Kind 0 also copies the category title onto the
 * portrait page.
 */
package app.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.drasaza.imagegenerator.models.AIFaceswapCategoryModel;
import com.drasaza.imagegenerator.models.AIFiltersCategoryModel;

import java.util.ArrayList;
import java.util.List;

import fragments.FilterCategoryFragment;
import fragments.PortraitCategoryFragment;

/**
 * One observer type shared by two category pages; kind 0 expects a PortraitCategoryFragment, any
 * other value a FilterCategoryFragment, and the cast throws on a mismatch.
 */
public final class CategoryObserver implements Observer
{
    @Override
    public final void onChanged(Object e)
    {
        // kind is fixed in the constructor, so one instance always takes the same branch for the
        // whole of its life.
        switch (kind) {
            case 0: {
                ArrayList<AIFaceswapCategoryModel> categories = (ArrayList<AIFaceswapCategoryModel>) e;
                if (categories == null || categories.isEmpty())
                {
                    return;
                }

                PortraitCategoryFragment refFaceswapFragment = ((PortraitCategoryFragment) this.fragment);
                // Guards the get() calls below from IndexOutOfBoundsException; for example,
                // selectedIndex 3 with a 3-element list returns without touching the page.
                if (refFaceswapFragment.selectedIndex < 0 || refFaceswapFragment.selectedIndex >= categories.size())
                {
                    return;
                }

                refFaceswapFragment.models = categories.get(refFaceswapFragment.selectedIndex).items;
                refFaceswapFragment.title = categories.get(refFaceswapFragment.selectedIndex).getTitle();
                // The adapter is given the same list object as the fragment, so later reads
                // through either field see the same items.
                refFaceswapFragment.adapter.models = refFaceswapFragment.models;
                // The whole list is replaced at once, so every row is redrawn rather than a
                // changed range.
                refFaceswapFragment.adapter.notifyDataSetChanged();
                break;
            }
            default:
                List<AIFiltersCategoryModel> categories = (List<AIFiltersCategoryModel>) e;
                if (categories == null || categories.isEmpty())
                {
                    return;
                }

                FilterCategoryFragment filterFragment = ((FilterCategoryFragment) fragment);
                // Same range check as the portrait branch: valid indexes run from 0 to size minus
                // 1.
                if (filterFragment.selectedIndex < 0 || filterFragment.selectedIndex >= categories.size())
                {
                    return;
                }

                filterFragment.items = categories.get(filterFragment.selectedIndex).getItems();
                filterFragment.adapter.items = categories.get(filterFragment.selectedIndex).getItems();
                filterFragment.adapter.notifyDataSetChanged();
                break;
        }
    }

    public final int kind;
    public CategoryObserver(Fragment filterFragment, int i)
    {
        kind = i;
        fragment = filterFragment;
    }

    public final Fragment fragment;
}
