/*
 * Callback given the position of a tapped filter.
 */
package listeners;

/**
 * Told which AI filter (by position) was tapped.
 */
public interface FilterSelectListener {
    void select(int position);
}
