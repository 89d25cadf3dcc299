/*
 * Span-size lookup for a grid whose layout depends on how many items the fragment's toolsAdapter
 * holds.
 */
package home;

import android.support.v4.media.session.b_2;

import androidx.recyclerview.widget.GridLayoutManager;

import com.drasaza.imagegenerator.activity.ui.home.HomeNewFragment;

import java.util.ArrayList;

public final class HomeItemTypeResolver extends GridLayoutManager.SpanSizeLookup {
    public final HomeNewFragment fragment;

    @Override
    public final int getSpanSize(final int i) {
        // With n items, positions 0, 1 and n+2 to n+5 return 2 and all others 1; when b_2.q0 is
        // set, every position from n+5 on also returns 2. Example: n = 4 gives 2 at positions 0,
        // 1, 6, 7, 8 and 9.
        final int count = ((ArrayList) this.fragment.toolsAdapter.items).size();
        final int firstSlot = count + 2;
        final int secondSlot = count + 3;
        final int thirdSlot = count + 4;
        final int lastSlot = count + 5;
        return(b_2.q0 ? (i == 0 || i == 1 || i >= lastSlot || i == firstSlot || i == thirdSlot || i == secondSlot ? 2 : 1) : (i == 0 || i == 1 || i == lastSlot || i == firstSlot || i == thirdSlot || i == secondSlot ? 2 : 1));
    }

    public HomeItemTypeResolver(final HomeNewFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
