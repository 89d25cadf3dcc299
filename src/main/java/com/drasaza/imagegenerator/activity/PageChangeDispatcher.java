/*
 * ViewPager2 page callback whose behaviour is fixed by mode at construction. Mode 0 shows or hides
 * the gallery select button, mode 1 calls c(false) on its target when the scroll state changes or
 * a page is selected, and mode 2, which the no-argument constructor uses, fans every event out to
 * a list of callbacks. The target is an untyped Object that each branch casts, so mode and target
 * type must agree or the first event throws ClassCastException.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;
import com.drasaza.imagegenerator.R;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public final class PageChangeDispatcher extends ViewPager2.OnPageChangeCallback {
    /**
     * onPageScrolled forwards only when mode is exactly 2. The other two events treat any value
     * other than 0 or 1 like 2.
     */
    public final int mode;
    public final Object target;

    public PageChangeDispatcher(final Object target, final int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    /**
     * The list starts empty with room for three entries. Until callbacks are added to it, every
     * forwarded event does nothing.
     */
    public PageChangeDispatcher() {
        super();
        mode = 2;
        target = new ArrayList(3);
    }

    private void reserveIndex(int n) {
    }

    private void ignoreScroll(float offset, int position, int offsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int n) {
        switch (this.mode) {
            case 0: {
                return;
            }
            case 1: {
                ((C8.e_2) target).c(false);
                return;
            }
            default: {
                try {
                    // Using a for-each loop means that changing the list during dispatch, for
                    // example a callback removing itself, throws ConcurrentModificationException,
                    // which is rethrown below as IllegalStateException.
                    for (ViewPager2.OnPageChangeCallback callback : (ArrayList<ViewPager2.OnPageChangeCallback>) target) {
                        callback.onPageScrollStateChanged(n);
                    }
                    return;
                } catch (ConcurrentModificationException ex) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", ex);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int n, float n2, int n3) {
        switch (this.mode) {
            case 0: {
                return;
            }
            // Scroll offsets are forwarded only in mode 2; modes 0, 1 and any other value ignore
            // them.
            case 2: {
                try {
                    for (ViewPager2.OnPageChangeCallback callback : (ArrayList<ViewPager2.OnPageChangeCallback>) target) {
                        callback.onPageScrolled(n, n2, n3);
                    }
                    return;
                } catch (ConcurrentModificationException ex) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", ex);
                }
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void onPageSelected(int n) {
        switch (this.mode) {
            case 0: {
                // The static flag is read again on every selection, so the button follows the
                // flag's current value.
                boolean enabled = android.support.v4.media.session.b_2.A;
                GalleryActivity target = (GalleryActivity) this.target;
                // While the flag is false, the select button stays hidden on every page, whatever
                // n is.
                if (!enabled) {
                    target.findViewById(R.id.gallery_select).setVisibility(View.GONE);
                    return;
                }

                // With the flag true, page 1 hides the button and pages 0 and 2 show it. For
                // example, moving from page 1 to page 2 makes the button visible again.
                if (n == 1) {
                    target.findViewById(R.id.gallery_select).setVisibility(View.GONE);
                    return;
                }

                target.findViewById(R.id.gallery_select).setVisibility(View.VISIBLE);
                return;
            }
            case 1: {
                ((C8.e_2) this.target).c(false);
                return;
            }
            default: {
                try {
                    for (ViewPager2.OnPageChangeCallback callback : (ArrayList<ViewPager2.OnPageChangeCallback>) this.target) {
                        callback.onPageSelected(n);
                    }
                    return;
                } catch (ConcurrentModificationException ex) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", ex);
                }
            }
        }
    }
}
