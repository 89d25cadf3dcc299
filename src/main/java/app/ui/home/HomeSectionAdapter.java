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
     * Holds a different type per mode: an ArrayList of path strings for 0, the FilterAdapter for
     * 1, the HomeNewFragment for banners.
     */
    public Object items;
    /**
     * The BitmapCallback in mode 0, the HomePageRecycleContentModel in every other mode.
     */
    public Object listener;
    public final int viewType;

    /**
     * Leaves context, items and listener null; they must be set before views are created or bound.
     */
    public HomeSectionAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return ((ArrayList) this.items).size();
            // The filter row and the banner each occupy exactly one item.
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
                // Only mode 2 reports type 101; other banner modes keep RecyclerView's default
                // type 0.
                return 101;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context;
        int currentType = this.viewType;
        Object obj = this.items;
        Object obj2 = this.listener;
        switch (currentType) {
            case 0:
                ImageItemViewHolder imageItemViewHolder = (ImageItemViewHolder) holder;
                context = this.context;
                // Any load failure is swallowed, so the recycled view keeps whatever image it
                // showed last.
                try {
                    Glide.with(context).as(Drawable.class).load(SqlExecutor.loadBitmap(context, (String) ((ArrayList) obj).get(position))).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageItemViewHolder.imageView);
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 1:
                FilterRowViewHolder filterRowViewHolder = (FilterRowViewHolder) holder;
                List<AIFiltersModel> filters = ((HomePageRecycleContentModel) obj2).getFilters();
                // An empty filter list hides the whole row rather than showing an empty strip.
                if (!filters.isEmpty()) {
                    // A new layout manager and animator are created on every bind.
                    filterRowViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, 0, false));
                    DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
                    filterRowViewHolder.recyclerView.setItemAnimator(itemAnimator);
                    RecyclerView recyclerView = filterRowViewHolder.recyclerView;
                    FilterAdapter filterAdapter = (FilterAdapter) obj;
                    recyclerView.setAdapter(filterAdapter);
                    filterRowViewHolder.container.setVisibility(View.VISIBLE);
                    filterAdapter.setItems(filters);
                    // Caching as many views as there are filters keeps every filter item built off
                    // screen, so scrolling back does not rebind them.
                    recyclerView.setItemViewCacheSize(filters.size());
                    String title = Localizer.translate("ai_filters");
                    filterRowViewHolder.titleView.setText(title);
                    return;
                }
                filterRowViewHolder.container.setVisibility(View.GONE);
                return;
            default:
                // Created on the binding thread, so its looper is that thread's.
                Handler handler = new Handler();
                DispatchTask autoScrollTask = new DispatchTask(new PagerHolder(((BannerPagerViewHolder) holder).pager), 27);
                List<SliderItems> sliders = ((HomePageRecycleContentModel) obj2).getSliders();
                BannerPagerViewHolder bannerPagerViewHolder = (BannerPagerViewHolder) holder;
                ViewPager2 viewPager2 = bannerPagerViewHolder.pager;
                SliderAdapter sliderAdapter = new SliderAdapter();
                sliderAdapter.loadMoreCallback = new DispatchTask(sliderAdapter, 28);
                sliderAdapter.items = sliders;
                Context context2 = this.context;
                sliderAdapter.context = context2;
                sliderAdapter.pager = viewPager2;
                sliderAdapter.fragment = (HomeNewFragment) obj;
                bannerPagerViewHolder.pager.setAdapter(sliderAdapter);
                bannerPagerViewHolder.pager.setClipToPadding(false);
                bannerPagerViewHolder.pager.setClipChildren(false);
                // Padding, disabled clipping and three offscreen pages let neighbouring slides
                // show at both edges.
                bannerPagerViewHolder.pager.setOffscreenPageLimit(3);
                int dimensionPixelOffset = context2.getResources().getDimensionPixelOffset(R.dimen._12sdp);
                int dimensionPixelOffset2 = context2.getResources().getDimensionPixelOffset(R.dimen._10sdp);
                bannerPagerViewHolder.pager.setPadding(dimensionPixelOffset2, 0, dimensionPixelOffset2, 0);
                // Child 0 is the pager's inner RecyclerView; 2 is View.OVER_SCROLL_NEVER.
                bannerPagerViewHolder.pager.getChildAt(0).setOverScrollMode(2);
                CompositePageTransformer compositeTransformer = new CompositePageTransformer();
                MarginPageTransformer marginTransformer = new MarginPageTransformer(dimensionPixelOffset);
                compositeTransformer.addTransformer(marginTransformer);
                bannerPagerViewHolder.pager.setPageTransformer(compositeTransformer);
                ViewPager2 sliderPager = bannerPagerViewHolder.pager;
                k1.d_2 pageCallback = new k1.d_2(handler, autoScrollTask);
                sliderPager.registerOnPageChangeCallback(pageCallback);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        switch (this.viewType) {
            case 0:
                // Inflates with the stored context, so context must be set before the first view
                // is created.
                return new ImageItemViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.list_lay_item, viewGroup, false));
            case 1:
                View inflateView = TrackingHelpers.inflateView(viewGroup, R.layout.item_ai_filters, viewGroup, false);
                FilterRowViewHolder filterRowViewHolder = new FilterRowViewHolder(inflateView);
                filterRowViewHolder.titleView = (TextView) inflateView.findViewById(R.id.tv_title);
                filterRowViewHolder.recyclerView = (RecyclerView) inflateView.findViewById(R.id.rv_sub_list);
                filterRowViewHolder.container = (LinearLayout) inflateView.findViewById(R.id.rv_sub_list_container);
                return filterRowViewHolder;
            default:
                View inflateView2 = TrackingHelpers.inflateView(viewGroup, R.layout.item_banner, viewGroup, false);
                BannerPagerViewHolder bannerPagerViewHolder = new BannerPagerViewHolder(inflateView2);
                bannerPagerViewHolder.pager = (ViewPager2) inflateView2.findViewById(R.id.sliderPager);
                return bannerPagerViewHolder;
        }
    }

    public HomeSectionAdapter(Context context2, ArrayList arrayList, BitmapCallback bitmapCallback) {
        // This constructor always builds the image-list mode.
        this.viewType = 0;
        this.context = context2;
        this.items = arrayList;
        this.listener = bitmapCallback;
    }
}
