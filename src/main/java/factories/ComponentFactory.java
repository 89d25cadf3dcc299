/*
 * Builds one component, taking its dependencies from the given container.
 */
package factories;

import di.ComponentContainer;

public interface ComponentFactory {
    Object createComponent(ComponentContainer container);
}
