/*
 * Bottom navigation bar with only the context-and-attributes constructor, so it is built by layout
 * inflation rather than from a context alone.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The home screen's bottom navigation bar.
 */
public class MenuBarView extends BottomNavigationView {
    public MenuBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
