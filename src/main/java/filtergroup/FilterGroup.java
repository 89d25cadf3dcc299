package filtergroup;

import java.util.Collection;

import filter.FilterFragment;

/**
 * A collection of filter fragments.
 */
public interface FilterGroup extends Collection<FilterFragment> {
}
