/*
 * Bridges this Tab to the Material tab. For each page, the mediator has the configurator fill a
 * new Tab, then copies its text and custom view onto the real tab.
 */
package tabs;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Links a TabLayout to a ViewPager2; the configurator names each page's tab.
 */
public final class TabMediator {
    private final TabLayout tabLayout;
    private final ViewPager2 viewPager;
    private final TabConfigurator configurator;

    public TabMediator(TabLayout tabLayout, ViewPager2 viewPager, TabConfigurator configurator) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.configurator = configurator;
    }

    public void attach() {
        // TabLayoutMediator calls this lambda once per page each time it builds the tabs,
        // including after the adapter's data changes.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            Tab item = new Tab();
            configurator.configureTab(item, position);
            tab.setText(item.text);
            if (item.customView != null) {
                // A null custom view leaves the real tab's current view in place rather than
                // clearing it.
                tab.setCustomView(item.customView);
            }
        }).attach();
    }
}
