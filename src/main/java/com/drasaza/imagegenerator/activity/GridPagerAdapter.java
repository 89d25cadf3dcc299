/*
 * Supplies a ViewPager with 13 pages, each a four-column RecyclerView grid over one ImageLists
 * page list, for one of three hosts chosen by mode: 0 for CollageMakerActivity, 1 for
 * EditImageActivity, any other value for PhotoEditorActivity. The host is handed to every
 * ImageGridAdapter as its GridItemListener. instantiateItem inflates each page, adds it to the
 * container and returns the view itself as the page key. That is why isViewFromObject compares the
 * view with the key and destroyItem removes that same view.
 */
package com.drasaza.imagegenerator.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drasaza.imagegenerator.R;

import adapter.ImageGridAdapter;
import data.ImageLists;
import editor.GridItemListener;

public final class GridPagerAdapter extends PagerAdapter {
    /**
     * Fixed at construction; picks the host class that instantiateItem casts to and the order in
     * which page lists map to positions.
     */
    public final int mode;
    /**
     * Must be an instance of the activity class matching mode, because instantiateItem casts it to
     * that class and a mismatch throws ClassCastException.
     */
    public final GridItemListener host;

    public GridPagerAdapter(GridItemListener host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    /**
     * Every mode returns 13, matching positions 0 to 12 handled in instantiateItem. A higher count
     * without new cases would give pages with no adapter.
     */
    @Override
    public final int getCount() {
        switch (this.mode) {
            case 0: {
                return 13;
            }
            case 1: {
                return 13;
            }
            default: {
                return 13;
            }
        }
    }

    /**
     * The key returned by instantiateItem is the page view itself, so a view belongs to a key only
     * when they are equal; all three modes share this rule.
     */
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        switch (this.mode) {
            case 0: {
                return view.equals(object);
            }
            case 1: {
                return view.equals(object);
            }
            default: {
                return view.equals(object);
            }
        }
    }

    /**
     * Builds the page for pos: inflates item_image_selection, makes its rvImages RecyclerView a
     * four-column grid and attaches an ImageGridAdapter over one ImageLists page list.
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int pos) {
        // Used by mode 1 and the default mode; holds the host at its declared type and is cast to
        // the concrete activity at each use.
        GridItemListener hostActivity;
        switch (this.mode) {
            case 0: {
                CollageMakerActivity collageActivity = (CollageMakerActivity) this.host;

                // Inflated with no parent and attachToRoot false, because the pager adapter must
                // add the page to container itself, which happens just before returning.
                View itemView = LayoutInflater.from(collageActivity.getBaseContext()).inflate(R.layout.item_image_selection, (ViewGroup) null, false);
                RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.rvImages);
                // Tells RecyclerView that changes in adapter content do not change its own size,
                // so it can skip relayouts of itself.
                recyclerView.setHasFixedSize(true);

                recyclerView.setLayoutManager(new GridLayoutManager(collageActivity.getApplicationContext(), 4));
                // The collage host uses its own order. Positions 0-3 show lists 7-10, 4-6 show
                // lists 4-6, 7-10 show lists 0-3, and 11-12 show lists 11-12; for example pos 8
                // loads pageList1. A pos outside 0-12 leaves the grid with no adapter.
                switch (pos) {
                    case 0: {
                        // The collage activity itself is the GridItemListener given to each grid
                        // in this mode.
                        recyclerView.setAdapter(new ImageGridAdapter(collageActivity.getApplicationContext(), ImageLists.pageList7(), (GridItemListener) collageActivity));
                        break;
                    }
                    case 1: {
                        recyclerView.setAdapter(new ImageGridAdapter(collageActivity.getApplicationContext(), ImageLists.pageList8(), (GridItemListener) collageActivity));
                        break;
                    }
                    case 2: {
                        recyclerView.setAdapter(new ImageGridAdapter(collageActivity.getApplicationContext(), ImageLists.pageList9(), (GridItemListener) collageActivity));
                        break;
                    }
                    case 3: {
                        recyclerView.setAdapter(new ImageGridAdapter(collageActivity.getApplicationContext(), ImageLists.pageList10(), (GridItemListener) collageActivity));
                        break;
                    }
                    case 4: {
                        recyclerView.setAdapter(new ImageGridAdapter(collageActivity.getApplicationContext(), ImageLists.pageList4(), (GridItemListener) collageActivity));
                        break;
                    }
                    case 5: {
                        recyclerView.setAdapter(new ImageGridAdapter(collageActivity.getApplicationContext(), ImageLists.pageList5(), (GridItemListener) collageActivity));
                        break;
                    }
                    case 6: {
                        recyclerView.setAdapter(new ImageGridAdapter(collageActivity.getApplicationContext(), ImageLists.pageList6(), (GridItemListener) collageActivity));
                        break;
                    }
                    case 7: {
                        recyclerView.setAdapter(new ImageGridAdapter(collageActivity.getApplicationContext(), ImageLists.pageList0(), (GridItemListener) collageActivity));
                        break;
                    }
                    case 8: {
                        recyclerView.setAdapter(new ImageGridAdapter(collageActivity.getApplicationContext(), ImageLists.pageList1(), (GridItemListener) collageActivity));
                        break;
                    }
                    case 9: {
                        recyclerView.setAdapter(new ImageGridAdapter(collageActivity.getApplicationContext(), ImageLists.pageList2(), (GridItemListener) collageActivity));
                        break;
                    }
                    case 10: {
                        recyclerView.setAdapter(new ImageGridAdapter(collageActivity.getApplicationContext(), ImageLists.pageList3(), (GridItemListener) collageActivity));
                        break;
                    }
                    case 11: {
                        recyclerView.setAdapter(new ImageGridAdapter(collageActivity.getApplicationContext(), ImageLists.pageList11(), (GridItemListener) collageActivity));
                        break;
                    }
                    case 12: {
                        recyclerView.setAdapter(new ImageGridAdapter(collageActivity.getApplicationContext(), ImageLists.pageList12(), (GridItemListener) collageActivity));
                        break;
                    }
                }
                // Adding and returning this same view is what isViewFromObject and destroyItem
                // depend on.
                container.addView(itemView);
                return itemView;
            }
            case 1: {
                // For mode 1 the host must be an EditImageActivity, cast at each use below.
                hostActivity = this.host;

                View itemView2 = LayoutInflater.from(((EditImageActivity) hostActivity).getBaseContext()).inflate(R.layout.item_image_selection, (ViewGroup) null, false);
                RecyclerView recyclerView2 = (RecyclerView) itemView2.findViewById(R.id.rvImages);
                recyclerView2.setHasFixedSize(true);

                recyclerView2.setLayoutManager(new GridLayoutManager(((EditImageActivity) hostActivity).getApplicationContext(), 4));

                ImageGridAdapter adapter = null;
                // Here and in the default mode, position n shows pageList n directly; for example
                // pos 8 loads pageList8, unlike the collage order above.
                switch (pos) {
                    case 0: {
                        adapter = new ImageGridAdapter(((EditImageActivity) hostActivity).getApplicationContext(), ImageLists.pageList0(), hostActivity);
                        break;
                    }
                    case 1: {
                        adapter = new ImageGridAdapter(((EditImageActivity) hostActivity).getApplicationContext(), ImageLists.pageList1(), hostActivity);
                        break;
                    }
                    case 2: {
                        adapter = new ImageGridAdapter(((EditImageActivity) hostActivity).getApplicationContext(), ImageLists.pageList2(), hostActivity);
                        break;
                    }
                    case 3: {
                        adapter = new ImageGridAdapter(((EditImageActivity) hostActivity).getApplicationContext(), ImageLists.pageList3(), hostActivity);
                        break;
                    }
                    case 4: {
                        adapter = new ImageGridAdapter(((EditImageActivity) hostActivity).getApplicationContext(), ImageLists.pageList4(), hostActivity);
                        break;
                    }
                    case 5: {
                        adapter = new ImageGridAdapter(((EditImageActivity) hostActivity).getApplicationContext(), ImageLists.pageList5(), hostActivity);
                        break;
                    }
                    case 6: {
                        adapter = new ImageGridAdapter(((EditImageActivity) hostActivity).getApplicationContext(), ImageLists.pageList6(), hostActivity);
                        break;
                    }
                    case 7: {
                        adapter = new ImageGridAdapter(((EditImageActivity) hostActivity).getApplicationContext(), ImageLists.pageList7(), hostActivity);
                        break;
                    }
                    case 8: {
                        adapter = new ImageGridAdapter(((EditImageActivity) hostActivity).getApplicationContext(), ImageLists.pageList8(), hostActivity);
                        break;
                    }
                    case 9: {
                        adapter = new ImageGridAdapter(((EditImageActivity) hostActivity).getApplicationContext(), ImageLists.pageList9(), hostActivity);
                        break;
                    }
                    case 10: {
                        adapter = new ImageGridAdapter(((EditImageActivity) hostActivity).getApplicationContext(), ImageLists.pageList10(), hostActivity);
                        break;
                    }
                    case 11: {
                        adapter = new ImageGridAdapter(((EditImageActivity) hostActivity).getApplicationContext(), ImageLists.pageList11(), hostActivity);
                        break;
                    }
                    case 12: {
                        adapter = new ImageGridAdapter(((EditImageActivity) hostActivity).getApplicationContext(), ImageLists.pageList12(), hostActivity);
                        break;
                    }
                    default:
                        break;
                }
                // adapter stays null only for a position outside 0-12; the page is then still
                // added, just with an empty grid.
                if (adapter != null) {
                    recyclerView2.setAdapter(adapter);
                }
                // The page view is added whether or not an adapter was set, so the pager gets a
                // view for every position it asks for.
                container.addView(itemView2);
                return itemView2;
            }
            default: {
                // Any mode other than 0 and 1 ends up here, so the host must be a
                // PhotoEditorActivity.
                hostActivity = this.host;

                View itemView3 = LayoutInflater.from(((PhotoEditorActivity) hostActivity).getBaseContext()).inflate(R.layout.item_image_selection, (ViewGroup) null, false);
                RecyclerView recyclerView3 = (RecyclerView) itemView3.findViewById(R.id.rvImages);
                recyclerView3.setHasFixedSize(true);

                recyclerView3.setLayoutManager(new GridLayoutManager(((PhotoEditorActivity) hostActivity).getApplicationContext(), 4));

                ImageGridAdapter adapter2 = null;
                switch (pos) {
                    case 0: {
                        adapter2 = new ImageGridAdapter(((PhotoEditorActivity) hostActivity).getApplicationContext(), ImageLists.pageList0(), hostActivity);
                        break;
                    }
                    case 1: {
                        adapter2 = new ImageGridAdapter(((PhotoEditorActivity) hostActivity).getApplicationContext(), ImageLists.pageList1(), hostActivity);
                        break;
                    }
                    case 2: {
                        adapter2 = new ImageGridAdapter(((PhotoEditorActivity) hostActivity).getApplicationContext(), ImageLists.pageList2(), hostActivity);
                        break;
                    }
                    case 3: {
                        adapter2 = new ImageGridAdapter(((PhotoEditorActivity) hostActivity).getApplicationContext(), ImageLists.pageList3(), hostActivity);
                        break;
                    }
                    case 4: {
                        adapter2 = new ImageGridAdapter(((PhotoEditorActivity) hostActivity).getApplicationContext(), ImageLists.pageList4(), hostActivity);
                        break;
                    }
                    case 5: {
                        adapter2 = new ImageGridAdapter(((PhotoEditorActivity) hostActivity).getApplicationContext(), ImageLists.pageList5(), hostActivity);
                        break;
                    }
                    case 6: {
                        adapter2 = new ImageGridAdapter(((PhotoEditorActivity) hostActivity).getApplicationContext(), ImageLists.pageList6(), hostActivity);
                        break;
                    }
                    case 7: {
                        adapter2 = new ImageGridAdapter(((PhotoEditorActivity) hostActivity).getApplicationContext(), ImageLists.pageList7(), hostActivity);
                        break;
                    }
                    case 8: {
                        adapter2 = new ImageGridAdapter(((PhotoEditorActivity) hostActivity).getApplicationContext(), ImageLists.pageList8(), hostActivity);
                        break;
                    }
                    case 9: {
                        adapter2 = new ImageGridAdapter(((PhotoEditorActivity) hostActivity).getApplicationContext(), ImageLists.pageList9(), hostActivity);
                        break;
                    }
                    case 10: {
                        adapter2 = new ImageGridAdapter(((PhotoEditorActivity) hostActivity).getApplicationContext(), ImageLists.pageList10(), hostActivity);
                        break;
                    }
                    case 11: {
                        adapter2 = new ImageGridAdapter(((PhotoEditorActivity) hostActivity).getApplicationContext(), ImageLists.pageList11(), hostActivity);
                        break;
                    }
                    case 12: {
                        adapter2 = new ImageGridAdapter(((PhotoEditorActivity) hostActivity).getApplicationContext(), ImageLists.pageList12(), hostActivity);
                        break;
                    }
                    default:
                        break;
                }
                // Same guard as in mode 1: only a position outside 0-12 leaves adapter2 null.
                if (adapter2 != null) {
                    recyclerView3.setAdapter(adapter2);
                }
                container.addView(itemView3);
                return itemView3;
            }
        }
    }

    /**
     * This overload receives a View, so container must be a ViewPager or the cast throws. object
     * is the page view instantiateItem returned, and every mode removes it the same way.
     */
    @Override
    public final void destroyItem(View container, int position, Object object) {
        switch (this.mode) {
            case 0: {
                ((ViewPager) container).removeView((View) object);
                return;
            }
            case 1: {
                ((ViewPager) container).removeView((View) object);
                return;
            }
            default: {
                ((ViewPager) container).removeView((View) object);
                return;
            }
        }
    }
}
