/*
 * Builds the home screen as one RecyclerView fed by a ConcatAdapter of section adapters. The tool
 * tiles are made in onCreate, so the first showContent call in onCreateView shows them before any
 * server data; the home-content answer comes back through a MultiCallbackAdapter of kind 3 built
 * with this fragment. Every showContent call builds a fresh ConcatAdapter, so sections are
 * replaced rather than appended. Taps come back through onItemClick, onModelSelected and select,
 * which each log an analytics event and hand off to MainActivity.
 */
package com.drasaza.imagegenerator.activity.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.session.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.activity.MainActivity;
import com.drasaza.imagegenerator.activity.MultiCallbackAdapter;
import com.drasaza.imagegenerator.models.AIFaceswapCategoryModel;
import com.drasaza.imagegenerator.models.AIFaceswapModel;
import com.drasaza.imagegenerator.models.AIToolHomeModel;
import com.drasaza.imagegenerator.models.HomePageContentModel;
import com.drasaza.imagegenerator.models.HomePageRecycleContentModel;

import java.util.ArrayList;
import java.util.List;

import api.ApiService;
import api.RetrofitHolder;
import app.ads.Analytics;
import app.listeners.FaceswapSelectionListener;
import app.ui.adapters.FilterAdapter;
import app.ui.adapters.HeaderAdapter;
import app.ui.adapters.HomeAdapter;
import app.ui.home.HomeSectionAdapter;
import background.MultiTypeAdapter;
import home.HomeClickListener;
import home.HomeItemTypeResolver;
import listeners.FaceswapListener;
import listeners.FilterSelectListener;

/**
 * The home feed: banners, the tools grid, the AI-filter row, the face-swap categories and the
 * face-swap template sections. The tools are the app's own; the rest comes from the API.
 */
public class HomeNewFragment extends Fragment implements FaceswapListener, FaceswapSelectionListener, FilterSelectListener {
    public Analytics analytics;
    // The module of the banner last tapped.
    public String module;
    public RecyclerView recyclerView;
    public MultiTypeAdapter toolsAdapter;
    public MultiTypeAdapter categoriesAdapter;
    public HomePageContentModel homeContent;
    // The home's own lists: recent items (this version keeps none) and the tool tiles.
    public ArrayList recentItems = new ArrayList();
    public ArrayList localItems = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tiles are added once per fragment instance; onCreateView can run again after the
        // view is destroyed and reuses this same list, so the tiles are never added twice.
        super.onCreate(savedInstanceState);
        // Images are drawable names; the order is the grid's.
        localItems.add(new AIToolHomeModel("AI_FILTERS", "ic_feature_ai_image_color"));
        localItems.add(new AIToolHomeModel("ENHANCE_PHOTOS", "ic_feature_ai_image_v1_color"));
        localItems.add(new AIToolHomeModel("REMOVE_BG", "ic_feature_remove_bg"));
        localItems.add(new AIToolHomeModel("RESTORE_PHOTOS", "ic_restore_page_bg"));
        localItems.add(new AIToolHomeModel("COLORIZE_PHOTOS", "ic_photo_remix_color"));
        localItems.add(new AIToolHomeModel("FACE_SWAP", "ic_onboarding_filters"));
        localItems.add(new AIToolHomeModel("REMOVE_OBJECTS", "ic_feature_in_painting"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        analytics = Analytics.getInstance(requireContext());
        recyclerView = view.findViewById(R.id.homeList);
        view.findViewById(R.id.homeTop).setOnClickListener(new HomeClickListener(this));
        // One toolsAdapter instance is kept for the fragment's view and reused by every
        // showContent call.
        toolsAdapter = new MultiTypeAdapter(5);
        toolsAdapter.items = localItems;
        toolsAdapter.data = this;
        // Two columns: tools take one each, the other rows both.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
        layoutManager.setSpanSizeLookup(new HomeItemTypeResolver(this));
        recyclerView.setLayoutManager(layoutManager);
        // The tools show at once; the answer brings the rest.
        showContent(new HomePageRecycleContentModel(null, null, null, null, recentItems, localItems));
        RetrofitHolder.getRetrofit().create(ApiService.class).getHomeContent().enqueue(new MultiCallbackAdapter(this, 3));
        return view;
    }

    // Rows in this order: banners, "AI tools", the tools, the AI-filter row, then (when the server
    // sent them) "AI portraits", the categories and one section per face-swap template group.
    public void showContent(HomePageRecycleContentModel content) {
        // The answer can arrive after the fragment is detached; getContext is then null and
        // requireContext below would throw, so nothing is built.
        if (getContext() == null) {
            return;
        }
        Context context = requireContext();
        // A new ConcatAdapter each call, so showing the placeholder model and then the server
        // model gives one copy of each section, not two.
        ConcatAdapter adapter = new ConcatAdapter();
        HomeSectionAdapter banners = new HomeSectionAdapter(2);
        banners.context = context;
        banners.items = this;
        banners.listener = content;
        adapter.addAdapter(banners);
        adapter.addAdapter(new HeaderAdapter(0));
        // The same toolsAdapter is added each time; setAdapter below drops the previous
        // ConcatAdapter that held it.
        adapter.addAdapter(toolsAdapter);
        HomeSectionAdapter filters = new HomeSectionAdapter(1);
        filters.context = context;
        // This fragment is passed as the filter listener, which is how filter taps reach select.
        filters.items = new FilterAdapter(content.getFilters(), false, this);
        filters.listener = content;
        adapter.addAdapter(filters);
        // The "AI portraits" header is added only together with the categories, so an answer
        // without categories shows neither.
        if (content.getCategories() != null) {
            adapter.addAdapter(new HeaderAdapter(1));
            // Replaced on each call and kept in a field because onItemClick reads its data and
            // selectedPosition, so a tap always resolves against the latest list.
            categoriesAdapter = new MultiTypeAdapter(1);
            categoriesAdapter.data = content.getCategories().getItems();
            categoriesAdapter.items = this;
            HomeAdapter categories = new HomeAdapter(1);
            categories.list = categoriesAdapter;
            categories.data = content;
            adapter.addAdapter(categories);
        }
        // getFaceTemplates is iterated with no null check, so every model passed in, the
        // placeholder included, must return a list; an empty one adds no sections.
        for (AIFaceswapCategoryModel group : content.getFaceTemplates()) {
            // This is the app.ui.adapters HomeSectionAdapter, a different class from the imported
            // app.ui.home one used for banners and filters; the fragment is passed twice, once for
            // each face-swap listener interface it implements.
            adapter.addAdapter(new app.ui.adapters.HomeSectionAdapter(group.getItems(), context, group.getTitle(), group.getCode(), this, this));
        }
        // Replacing the adapter discards the previous ConcatAdapter and all its sections.
        recyclerView.setAdapter(adapter);
    }

    // A face-swap category was tapped: the portraits tab opens on it.
    public void onItemClick(View view) {
        // The tapped category is taken from categoriesAdapter's data at its selectedPosition, so
        // the adapter must have set that position first; categoriesAdapter stays null until a
        // model with categories has been shown.
        AIFaceswapCategoryModel category = (AIFaceswapCategoryModel) ((List) categoriesAdapter.data).get(categoriesAdapter.selectedPosition);
        // Example: a category with code "anime" logs CATEGORY_anime under HOME.
        analytics.logEvent("HOME", "CATEGORY_" + category.getCode());
        ((MainActivity) requireActivity()).openFaceSwap(category.getCode());
    }

    // A face-swap template was tapped: its photo is picked next.
    @Override
    public void onModelSelected(AIFaceswapModel model) {
        // The code is stored in b_2.C before openTool runs, so it is already in place when the
        // next screen starts.
        b_2.C = model.getCode();
        analytics.logEvent("HOME", "TEMPLATE_" + model.getCode());
        ((MainActivity) requireActivity()).openTool("FACE_SWAP", model.getImageUrl());
    }

    // An AI filter was tapped (the adapter stored it in b_2): its photo is picked next.
    @Override
    public void select(int position) {
        // The filter's code is read from b_2.N; the position argument is not used.
        analytics.logEvent("HOME", "FILTER_" + b_2.N);
        ((MainActivity) requireActivity()).openTool("AI_FILTERS", "");
    }
}
