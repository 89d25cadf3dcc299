/*
 * Tab-strip adapter that shows one TabTextView per page of the linked ViewPager, titled with the
 * pager adapter's page titles and selected when its position equals selectedPosition. The style
 * fields are read only in onCreateViewHolder, so they must be set before the first tabs are
 * created; later changes reach only newly created tabs. Tab width is either an equal share of the
 * parent's measured width or bounded by minTabWidth and maxTabWidth.
 */
package app.ui.home;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import widgets.TabTextView;

public final class TabAdapter extends TabPagerAdapter {
    public int backgroundRes;
    public int maxTabWidth;
    public int minTabWidth;
    public int paddingBottom;
    public int paddingEnd;
    public int paddingStart;
    public int paddingTop;
    public int selectedTextColor;
    public boolean tintText;
    public int textAppearance;
    public int visibleTabCount;

    public TabAdapter(ViewPager viewPager) {
        super(viewPager);
    }

    @Override
    public final int getItemCount() {
        // Follows the pager adapter's page count; the pager must already have an adapter, or this
        // throws NullPointerException.
        return this.pager.getAdapter().getCount();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TabViewHolder tabViewHolder = (TabViewHolder) holder;
        TextView titleView = tabViewHolder.titleView;
        titleView.setText(this.pager.getAdapter().getPageTitle(position));
        int selected = this.selectedPosition;
        boolean isSelected = false;
        if (selected == position) {
            isSelected = true;
        }
        // Exactly one tab, the one at selectedPosition, is marked selected, which drives any
        // selected-state colors on the view.
        titleView.setSelected(isSelected);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        TabTextView tabView = new TabTextView(viewGroup.getContext(), null, 1);
        if (this.tintText) {
            tabView.setTextColor(TabTextView.createColorStateList(tabView.getCurrentTextColor(), this.selectedTextColor));
        }
        int start = this.paddingStart;
        int top = this.paddingTop;
        int end = this.paddingEnd;
        int bottom = this.paddingBottom;
        tabView.setPaddingRelative(start, top, end, bottom);
        tabView.setTextAppearance(viewGroup.getContext(), this.textAppearance);
        // 17 is Gravity.CENTER.
        tabView.setGravity(17);
        tabView.setMaxLines(2);
        tabView.setEllipsize(TextUtils.TruncateAt.END);
        int tabCount = this.visibleTabCount;
        // A positive visibleTabCount fixes each tab to an equal share: a parent measured at 1080
        // px with 4 visible tabs gives 270 px as both min and max. If the parent is not measured
        // yet, the share is 0.
        if (tabCount > 0) {
            int measuredWidth = viewGroup.getMeasuredWidth() / tabCount;
            tabView.setMaxWidth(measuredWidth);
            tabView.setMinWidth(measuredWidth);
        } else {
            int maxWidth = this.maxTabWidth;
            // A maxTabWidth of 0 or less leaves the default maximum width.
            if (maxWidth > 0) {
                tabView.setMaxWidth(maxWidth);
            }
            tabView.setMinWidth(this.minTabWidth);
        }
        tabView.setTextAppearance(tabView.getContext(), this.textAppearance);
        if (this.tintText) {
            tabView.setTextColor(TabTextView.createColorStateList(tabView.getCurrentTextColor(), this.selectedTextColor));
        }
        int background = this.backgroundRes;
        // 0 means no background resource, so the view keeps its default background.
        if (background != 0) {
            tabView.setBackgroundDrawable(AppCompatResources.getDrawable(tabView.getContext(), background));
        }
        // -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height.
        tabView.setLayoutParams(new RecyclerView.LayoutParams(-2, -1));
        return new TabViewHolder(this, tabView);
    }
}
