/*
 * A LinearLayoutManager that starts in vertical orientation and changes some behaviors by mode,
 * casting owner to the matching view type inside each override. In mode 1 it reserves extra layout
 * space for ViewPager2's offscreen pages, reports each page to accessibility as a collection item
 * and declines child rectangle requests. In mode 0, horizontal scrolling follows the tab layout's
 * scrollEnabled flag. If the owner's type does not match the mode, the casts throw
 * ClassCastException.
 */
package app.ui.home;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.drasaza.imagegenerator.features.featuresfoto.sticker.adapter.RecyclerTabLayout;

// mode 0 lays out the tabs of a RecyclerTabLayout, mode 1 the pages of a ViewPager2
public final class SwitchableLayoutManager extends LinearLayoutManager {
    /**
     * Values other than 0 and 1 take the LinearLayoutManager default in every override.
     */
    public final int mode;
    public final ViewGroup owner;

    public SwitchableLayoutManager(ViewGroup owner, int mode) {
        super(owner.getContext(), 1, false);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraSpace) {
        int currentMode = this.mode;
        Object ownerView = this.owner;
        switch (currentMode) {
            case 1:
                ViewPager2 viewPager2 = (ViewPager2) ownerView;
                int offscreenPageLimit = viewPager2.getOffscreenPageLimit();
                // -1 is ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT, meaning no limit was set, so the
                // normal extra-space rule applies.
                if (offscreenPageLimit == -1) {
                    super.calculateExtraLayoutSpace(state, extraSpace);
                    return;
                }
                // Extra space on each side is one page's inner size times the limit; for example,
                // a horizontal pager 1080 px wide with 40 px padding on each side and limit 3 gets
                // (1080-80)*3 = 3000 px before and after.
                int pageSize = (viewPager2.getOrientation() == 0 ? getWidth() - getPaddingLeft() - getPaddingRight()
                        : getHeight() - getPaddingTop() - getPaddingBottom()) * offscreenPageLimit;
                extraSpace[0] = pageSize;
                extraSpace[1] = pageSize;
                return;
            default:
                super.calculateExtraLayoutSpace(state, extraSpace);
                return;
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        int currentMode = this.mode;
        Object ownerView = this.owner;
        switch (currentMode) {
            case 0:
                return ((RecyclerTabLayout) ownerView).scrollEnabled;
            default:
                return super.canScrollHorizontally();
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(RecyclerView.Recycler recycler, RecyclerView.State state, AccessibilityNodeInfoCompat info) {
        int currentMode = this.mode;
        switch (currentMode) {
            case 1:
                super.onInitializeAccessibilityNodeInfo(recycler, state, info);
                return;
            default:
                super.onInitializeAccessibilityNodeInfo(recycler, state, info);
                return;
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfoForItem(RecyclerView.Recycler recycler, RecyclerView.State state, View view, AccessibilityNodeInfoCompat info) {
        int currentMode = this.mode;
        Object ownerView = this.owner;
        switch (currentMode) {
            case 1:
                ViewPager2 viewPager2 = (ViewPager2) ownerView;
                // A vertical pager (orientation 1) reports the page as row n of column 0, a
                // horizontal one as column n of row 0, each spanning one cell and not marked as a
                // heading.
                int rowIndex = viewPager2.getOrientation() == 1 ? getPosition(view) : 0;
                int columnIndex = viewPager2.getOrientation() == 0 ? getPosition(view) : 0;
                info.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(rowIndex, 1, columnIndex, 1, false));
                return;
            default:
                super.onInitializeAccessibilityNodeInfoForItem(recycler, state, view, info);
                return;
        }
    }

    @Override
    public boolean performAccessibilityAction(RecyclerView.Recycler recycler, RecyclerView.State state, int action, Bundle bundle) {
        int currentMode = this.mode;
        switch (currentMode) {
            case 1:
                return super.performAccessibilityAction(recycler, state, action, bundle);
            default:
                return super.performAccessibilityAction(recycler, state, action, bundle);
        }
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView recyclerView, View view, Rect rect, boolean immediate, boolean focusedChildVisible) {
        // Returning false in mode 1 leaves the request unhandled, so a child asking to be shown
        // does not scroll the pager.
        switch (this.mode) {
            case 1:
                return false;
            default:
                return super.requestChildRectangleOnScreen(recyclerView, view, rect, immediate, focusedChildVisible);
        }
    }
}
