/*
 * A tab holds its text and an optional custom view. Its TabView shows that custom view inside a
 * container.
 */
package tabs;

import android.view.View;
import android.view.ViewGroup;

/**
 * A category tab: its text, or a custom view shown in its tab view.
 */
public final class Tab {
    public CharSequence text;
    public View customView;
    public TabView tabView;

    /**
     * Returns this so that calls can be chained.
     */
    public Tab setText(CharSequence text) {
        this.text = text;
        return this;
    }

    /** The container that shows a tab's custom view. */
    public static final class TabView {
        public final Tab tab;
        public final ViewGroup container;

        public TabView(Tab tab, ViewGroup container) {
            this.tab = tab;
            this.container = container;
        }

        public void update() {
            // Clearing first lets update run repeatedly without stacking views; a null custom view
            // leaves the container empty.
            container.removeAllViews();
            if (tab.customView != null) {
                container.addView(tab.customView);
            }
        }
    }
}
