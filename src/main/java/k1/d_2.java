/*
 * Keeps a banner pager advancing: each selected page cancels the pending advance and schedules
 * next again 3000 ms later.
 */
package k1;

import android.os.Handler;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Banner auto-scroll: each page shown restarts the countdown to the next page.
 */
public final class d_2 extends ViewPager2.OnPageChangeCallback {
    public final Handler handler;
    public final Runnable next;

    public d_2(Handler handler, Runnable next) {
        this.handler = handler;
        this.next = next;
    }

    @Override
    public void onPageSelected(int position) {
        // Removing the runnable first keeps at most one advance pending. For example, a swipe 2 s
        // after a page appears moves the next advance to 5 s after that page appeared.
        handler.removeCallbacks(next);
        handler.postDelayed(next, 3000);
    }
}
