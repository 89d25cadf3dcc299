/*
 * A Runnable whose run() treats target as an ImageResultActivity and moves that activity's pager
 * without a smooth scroll.
 */
package app.task;

import com.drasaza.imagegenerator.activity.ImageResultActivity;

/**
 * Work run later on the main thread; kind 17: the result screen shows the face-swap category of
 * the code given (the first one when none matches).
 */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public DeferredAction(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        ImageResultActivity activity = (ImageResultActivity) target;
        // indexOf gives -1 for a code not in categoryCodes, and Math.max turns that into page 0; a
        // code found at index 3 opens page 3.
        int position = activity.categoryCodes.indexOf(value);
        activity.viewPager.setCurrentItem(Math.max(position, 0), false);
    }
}
