/*
 * Holds the listener that receives the set of event names able to trigger messages; the listener's
 * interface is nested in this class.
 */
package messaging;

import java.util.Set;

/**
 * Hands the analytics event names that trigger messages to its listener.
 */
public final class ContextualTriggerManager {
    public final TriggerListener triggerListener;

    public ContextualTriggerManager(TriggerListener triggerListener) {
        this.triggerListener = triggerListener;
    }

    public interface TriggerListener {
        void updateTriggers(Set<String> eventNames);
    }
}
