/*
 * Builds the AI-filters screen: a tab strip, a ViewPager2, a fragment-scoped CategoryViewModel, an
 * empty pager adapter and a loading dialog, then an asynchronous request for the filter
 * categories. The answer goes to a TaggedHolder of kind 26 built with this fragment, so every
 * public field (lists, adapter, pager, tabs, binding, dialog, selectedCategory) is set up before
 * the call is enqueued. onCreateView returns before any tab or page exists.
 */
package com.drasaza.imagegenerator.activity.ui.filters;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.media.session.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.activity.OnBoardingPagerAdapter;
import com.drasaza.imagegenerator.activity.TaggedHolder;
import com.drasaza.imagegenerator.activity.ui.CategoryViewModel;
import com.drasaza.imagegenerator.models.AIFiltersCategoryModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import api.ApiService;
import api.RetrofitHolder;
import localization.Localizer;
import retrofit2.Call;

/**
 * AI-filters tab: loads the filter categories, one pager page and tab each (TaggedHolder kind 26).
 */
public class AiFiltersFragment extends Fragment {
    public ProgressDialog progressDialog;
    public List<AIFiltersCategoryModel> categoryList = new ArrayList<>();
    public List<String> categoryNames = new ArrayList<>();
    /** Category code whose tab is selected once the tabs exist; null selects the first. */
    public String selectedCategory;
    public CategoryViewModel sharedViewModel;
    public OnBoardingPagerAdapter pagerAdapter;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public Views binding;

    /** The views TaggedHolder reaches through binding. */
    public static final class Views {
        public TextView emptyText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ai_filters, container, false);
        binding = new Views();
        binding.emptyText = view.findViewById(R.id.emptyText);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        // ViewModelProvider(this) scopes the model to this fragment rather than the activity, so
        // each instance of the tab has its own category list.
        sharedViewModel = new ViewModelProvider(this).get(CategoryViewModel.class);
        pagerAdapter = new OnBoardingPagerAdapter(getChildFragmentManager(), getLifecycle(), 0);
        // The pager starts with no pages; one is added per category once the answer arrives.
        pagerAdapter.fragments = new ArrayList();
        // The category the home or a banner preselected.
        selectedCategory = b_2.O;
        progressDialog = new ProgressDialog(requireContext());
        progressDialog.setMessage(Localizer.translate("loading"));
        progressDialog.show();
        // The request is asynchronous, so the view is returned at once and the pages come later
        // from the callback.
        Call call = RetrofitHolder.getRetrofit().create(ApiService.class).getAiFilters();
        // Kind 26 is what distinguishes this handler from PortraitFragment's, which passes 29 to
        // the same TaggedHolder class.
        call.enqueue(new TaggedHolder(this, 26));
        return view;
    }
}
