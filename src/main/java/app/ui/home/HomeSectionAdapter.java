/*
 * Serves one of three home-screen sections, fixed by the viewType passed in: a list of images
 * loaded from file paths, a single row holding a horizontal filter list, or a single banner pager.
 * The untyped items and listener fields hold different objects in each mode, and every method
 * casts them to match, so a wrong pairing fails with ClassCastException when rows are counted or
 * bound. Only the three-argument constructor fills context, items and listener; after the int
 * constructor the caller must set them before the RecyclerView asks for counts or views.
 */
package app.ui.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.activity.ui.home.HomeNewFragment;
import com.drasaza.imagegenerator.models.AIFiltersModel;
import com.drasaza.imagegenerator.models.HomePageRecycleContentModel;
import com.drasaza.imagegenerator.models.SliderItems;

import app.ui.adapters.BannerPagerViewHolder;
import app.ui.adapters.FilterAdapter;
import app.ui.adapters.FilterRowViewHolder;
import app.ui.adapters.SliderAdapter;

import java.util.ArrayList;
import java.util.List;

import app.task.DispatchTask;
import localization.Localizer;
import pager.PagerHolder;

import app.tracking.TrackingHelpers;

import utils.SqlExecutor;

// viewType 0: image list, 1: AI filter row, anything else: slider banner
public final class HomeSectionAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Mode 0: ArrayList of path strings; mode 1: the FilterAdapter for the row; other modes: the
     * HomeNewFragment passed to SliderAdapter.
     */
    public Object items;
    /**
     * Mode 0: the BitmapCallback used on taps; other modes: a HomePageRecycleContentModel
     * supplying filters or sliders.
     */
    public Object listener;
    public final int viewType;

    public HomeSectionAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return ((ArrayList) this.items).size();
            case 1:
                return 1;
            default:
                return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.viewType) {
            case 2:
                return 101;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context;
        int currentType = this.viewType;
        Object items = this.items;
        Object listener = this.listener;
        switch (currentType) {
            case 0:
                ImageItemViewHolder imageItemViewHolder = (ImageItemViewHolder) holder;
                context = this.context;
                // Any exception from loading the path or starting the request is swallowed, and
                // nothing is set into the ImageView in that case.
                try {
                    // The bitmap comes from SqlExecutor.loadBitmap on the path at this position,
                    // and Glide's disk cache is turned off for the result.
                    Glide.with(context).as(Drawable.class).load(SqlExecutor.loadBitmap(context, (String) ((ArrayList) items).get(position))).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageItemViewHolder.imageView);
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 1:
                FilterRowViewHolder sectionHolder = (FilterRowViewHolder) holder;
                List<AIFiltersModel> filters = ((HomePageRecycleContentModel) listener).getFilters();
                // With no filters, the whole container is hidden instead of showing an empty row.
                if (!filters.isEmpty()) {
                    // Orientation 0 is horizontal, not reversed.
                    sectionHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, 0, false));
                    DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
                    sectionHolder.recyclerView.setItemAnimator(itemAnimator);
                    RecyclerView recyclerView = sectionHolder.recyclerView;
                    FilterAdapter filterAdapter = (FilterAdapter) items;
                    recyclerView.setAdapter(filterAdapter);
                    sectionHolder.container.setVisibility(View.VISIBLE);
                    filterAdapter.setItems(filters);
                    // The view cache is sized to the filter count, so views scrolled off the row
                    // can be kept rather than rebound.
                    recyclerView.setItemViewCacheSize(filters.size());
                    String title = Localizer.translate("ai_filters");
                    sectionHolder.titleView.setText(title);
                    return;
                }
                sectionHolder.container.setVisibility(View.GONE);
                return;
            default:
                // Each bind builds a fresh Handler, SliderAdapter, transformer and page callback,
                // and registerOnPageChangeCallback adds to the pager's callbacks, so binding the
                // same holder again registers another callback.
                Handler handler = new Handler();
                DispatchTask autoScrollTask = new DispatchTask(new PagerHolder(((BannerPagerViewHolder) holder).pager), 27);
                List<SliderItems> sliders = ((HomePageRecycleContentModel) listener).getSliders();
                BannerPagerViewHolder bannerHolder = (BannerPagerViewHolder) holder;
                ViewPager2 pager = bannerHolder.pager;
                SliderAdapter sliderAdapter = new SliderAdapter();
                sliderAdapter.loadMoreCallback = new DispatchTask(sliderAdapter, 28);
                sliderAdapter.items = sliders;
                Context context2 = this.context;
                sliderAdapter.context = context2;
                sliderAdapter.pager = pager;
                sliderAdapter.fragment = (HomeNewFragment) items;
                bannerHolder.pager.setAdapter(sliderAdapter);
                bannerHolder.pager.setClipToPadding(false);
                bannerHolder.pager.setClipChildren(false);
                // Keeps three pages laid out on each side; with the side padding and clipping
                // turned off, neighbouring pages show at the edges.
                bannerHolder.pager.setOffscreenPageLimit(3);
                int pageMargin = context2.getResources().getDimensionPixelOffset(R.dimen._12sdp);
                int sidePadding = context2.getResources().getDimensionPixelOffset(R.dimen._10sdp);
                bannerHolder.pager.setPadding(sidePadding, 0, sidePadding, 0);
                // Child 0 is ViewPager2's inner RecyclerView; mode 2 is View.OVER_SCROLL_NEVER,
                // which removes the edge glow.
                bannerHolder.pager.getChildAt(0).setOverScrollMode(2);
                CompositePageTransformer compositeTransformer = new CompositePageTransformer();
                // Adds pageMargin pixels of space between adjacent pages while they scroll.
                MarginPageTransformer marginTransformer = new MarginPageTransformer(pageMargin);
                compositeTransformer.addTransformer(marginTransformer);
                bannerHolder.pager.setPageTransformer(compositeTransformer);
                ViewPager2 sliderPager = bannerHolder.pager;
                k1.d_2 pageCallback = new k1.d_2(handler, autoScrollTask);
                sliderPager.registerOnPageChangeCallback(pageCallback);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        switch (this.viewType) {
            case 0:
                return new ImageItemViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.list_lay_item, parent, false));
            case 1:
                View filterRowView = TrackingHelpers.inflateView(parent, R.layout.item_ai_filters, parent, false);
                FilterRowViewHolder sectionHolder = new FilterRowViewHolder(filterRowView);
                sectionHolder.titleView = (TextView) filterRowView.findViewById(R.id.tv_title);
                sectionHolder.recyclerView = (RecyclerView) filterRowView.findViewById(R.id.rv_sub_list);
                sectionHolder.container = (LinearLayout) filterRowView.findViewById(R.id.rv_sub_list_container);
                return sectionHolder;
            default:
                View bannerView = TrackingHelpers.inflateView(parent, R.layout.item_banner, parent, false);
                BannerPagerViewHolder bannerHolder = new BannerPagerViewHolder(bannerView);
                bannerHolder.pager = (ViewPager2) bannerView.findViewById(R.id.sliderPager);
                return bannerHolder;
        }
    }

    /**
     * Mode-0 constructor: the list reference becomes items and the callback becomes listener.
     */
    public HomeSectionAdapter(Context context, ArrayList paths, BitmapCallback bitmapCallback) {
        this.viewType = 0;
        this.context = context;
        this.items = paths;
        this.listener = bitmapCallback;
    }
}
