/*
 * A callback for restored session entries: it receives the session, optional arguments, the entry,
 * and an untyped list of the entries restored before it.
 */
package app.stats

import android.os.Bundle
import navigation.Session
import navigation.SessionEntry

/**
 * Told of an entry restored into a session, with the entries restored since the previous one.
 */
interface SessionListener {
    fun onSession(session: Session, args: Bundle?, entry: SessionEntry, previous: List<*>)
}
