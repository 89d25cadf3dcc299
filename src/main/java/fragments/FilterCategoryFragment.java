/*
 * Shows one category of AI filters in a two-column grid. The category index comes from the
 * "position" argument, and the parent fragment's CategoryViewModel supplies the categories,
 * observed while the view lives. A tap on a filter opens the AI filters tool on MainActivity
 * rather than keeping a selection on this page.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.activity.MainActivity;
import com.drasaza.imagegenerator.activity.ui.CategoryViewModel;

import java.util.ArrayList;
import java.util.List;

import app.fragments.CategoryObserver;
import app.fragments.FilterClickListener;
import app.ui.adapters.FilterAdapter;
import listeners.FilterSelectListener;

/**
 * One AI-filters category page; its "position" argument is the category's index in the tab's
 * view model (CategoryObserver kind 1 fills the grid). A tap picks the filter's photo next.
 */
public class FilterCategoryFragment extends Fragment implements FilterSelectListener {
    public int selectedIndex;
    public List items = new ArrayList();
    public FilterAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        // requireArguments throws when the fragment has no arguments, and a missing "position" key
        // reads as 0.
        selectedIndex = requireArguments().getInt("position");
        adapter = new FilterAdapter(items, true, this);
        // Each tap opens the tool route, so no filter on this page counts as already chosen.
        adapter.selectedPosition = -1;
        recyclerView = view.findViewById(R.id.category_list);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.category_top).setOnClickListener(new FilterClickListener(this));
        // Scoping to the parent fragment gives every category page the same view model, and tying
        // the observer to the view lifecycle stops updates once the view is destroyed.
        new ViewModelProvider(requireParentFragment()).get(CategoryViewModel.class).categories
                .observe(getViewLifecycleOwner(), new CategoryObserver(this, 1));
        return view;
    }

    @Override
    public void select(int position) {
        // Cleared again on each tap so no row stays marked. The host activity must be a
        // MainActivity, or the cast on the next line throws ClassCastException.
        adapter.selectedPosition = -1;
        ((MainActivity) requireActivity()).openTool("AI_FILTERS", "");
    }
}
