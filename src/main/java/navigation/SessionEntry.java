/*
 * Links a back-stack entry to its session, which is fixed at construction.
 */
package navigation;

/**
 * A back-stack entry and the session it belongs to.
 */
public class SessionEntry {
    public final Session session;

    public SessionEntry(Session session) {
        this.session = session;
    }
}
