/*
 * Callback that fills in a tab for the page at the given zero-based position.
 */
package tabs;

public interface TabConfigurator {
    void configureTab(Tab tab, int position);
}
