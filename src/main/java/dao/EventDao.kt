/*
 * Suspend DAO for stored events, where getBatch caps the rows returned by limit and
 * deleteByEventIds removes rows by id.
 */
package dao

import com.pelririx.android.stats.events.Event

interface EventDao {
    suspend fun isEmpty(): Boolean
    suspend fun insert(event: Event)
    suspend fun insert(vararg events: Event)
    suspend fun deleteByEventIds(eventIds: List<String>)
    suspend fun getBatch(limit: Int): List<Event>
}
