/*
 * Builds the portraits screen the same way as the AI-filters tab: a tab strip and ViewPager2, a
 * fragment-scoped CategoryViewModel, an empty pager adapter, a loading dialog, then an
 * asynchronous request for the face-swap categories. The answer goes to a TaggedHolder of kind 29
 * built with this fragment, so every public field is set before enqueue. This class has no binding
 * or empty-text view, unlike the AI-filters tab.
 */
package com.drasaza.imagegenerator.activity.ui.portraits;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.media.session.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.activity.OnBoardingPagerAdapter;
import com.drasaza.imagegenerator.activity.TaggedHolder;
import com.drasaza.imagegenerator.activity.ui.CategoryViewModel;
import com.drasaza.imagegenerator.models.AIFaceswapCategoryModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import api.ApiService;
import api.RetrofitHolder;
import localization.Localizer;
import retrofit2.Call;

/**
 * Portraits tab: loads the face-swap categories, one pager page and tab each (TaggedHolder kinds
 * other than 26).
 */
public class PortraitFragment extends Fragment {
    public ProgressDialog progressDialog;
    public List<AIFaceswapCategoryModel> categoryList = new ArrayList<>();
    public List<String> categoryNames = new ArrayList<>();
    /** Category code whose tab is selected once the tabs exist; null selects the first. */
    public String selectedCategory;
    public CategoryViewModel sharedViewModel;
    public OnBoardingPagerAdapter pagerAdapter;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public app.ads.Analytics analytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_portrait, container, false);
        analytics = app.ads.Analytics.getInstance(requireContext());
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        sharedViewModel = new ViewModelProvider(this).get(CategoryViewModel.class);
        pagerAdapter = new OnBoardingPagerAdapter(getChildFragmentManager(), getLifecycle(), 0);
        // The pager starts empty; pages are added once the categories arrive, so nothing shows
        // behind the dialog until then.
        pagerAdapter.fragments = new ArrayList();
        // The category the home or a banner preselected.
        selectedCategory = b_2.B;
        progressDialog = new ProgressDialog(requireContext());
        progressDialog.setMessage(Localizer.translate("loading"));
        progressDialog.show();
        // Once enqueued the request runs asynchronously and onCreateView returns before any tab
        // exists, so selectedCategory must already hold the preselected code when the answer is
        // handled.
        Call call = RetrofitHolder.getRetrofit().create(ApiService.class).getFaceswapCategories();
        // 29 is the kind this fragment's handler is built with; AiFiltersFragment passes 26 to the
        // same class.
        call.enqueue(new TaggedHolder(this, 29));
        return view;
    }
}
