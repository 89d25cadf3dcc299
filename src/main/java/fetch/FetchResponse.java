/*
 * An immutable tree of a fetch result. A response lists messages, each message lists its triggers
 * and a test-campaign flag, and each trigger holds an event that has a name. Every list is kept as
 * passed in.
 */
package fetch;

import java.util.List;

/**
 * The campaigns a fetch returned.
 */
public final class FetchResponse {
    /**
     * Not copied, so later changes to the caller's list show through getMessages.
     */
    public final List<Message> messages;

    public FetchResponse(List<Message> messages) {
        this.messages = messages;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public static final class Message {
        public final List<Trigger> triggers;
        /**
         * Stored as given and returned by isTestCampaign.
         */
        public final boolean testCampaign;

        public Message(List<Trigger> triggers, boolean testCampaign) {
            this.triggers = triggers;
            this.testCampaign = testCampaign;
        }

        public List<Trigger> getTriggers() {
            return triggers;
        }

        public boolean isTestCampaign() {
            return testCampaign;
        }
    }

    /** A trigger names the analytics event that shows the message. */
    public static final class Trigger {
        public final Event event;

        public Trigger(Event event) {
            this.event = event;
        }

        public Event getEvent() {
            return event;
        }
    }

    /**
     * Holds only the event's name, which getName returns for matching against analytics events.
     */
    public static final class Event {
        public final String name;

        public Event(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
