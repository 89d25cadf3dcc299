package filter;

/**
 * Element type of a FilterGroup.
 */
public final class FilterFragment {
}
