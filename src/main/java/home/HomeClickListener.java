/*
 * Click listener that scrolls the given HomeNewFragment's recyclerView back to position 0;
 * scrollToPosition jumps without a smooth animation.
 */
package home;

import android.view.View;

import com.drasaza.imagegenerator.activity.ui.home.HomeNewFragment;

public final class HomeClickListener implements View.OnClickListener {
    public final HomeNewFragment fragment;

    public HomeClickListener(final HomeNewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        fragment.recyclerView.scrollToPosition(0);
    }
}
