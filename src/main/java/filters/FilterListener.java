/*
 * A single method, given the picked name, such as "Sepia" from FILTER_NAMES.
 */
package filters;

/**
 * Told which filter (by name) was picked in a filter list.
 */
public interface FilterListener {
    void onFilterSelected(String filterName);
}
