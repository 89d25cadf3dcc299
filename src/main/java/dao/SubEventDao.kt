/*
 * Suspend DAO for subscription records, keyed by order id, where getByOrderId returns null when no
 * row matches.
 */
package dao

import com.pelririx.android.stats.events.SubEvent

interface SubEventDao {
    suspend fun existsByOrderId(orderId: String): Boolean
    suspend fun insert(event: SubEvent)
    suspend fun updateRenewCount(orderId: String, renewCount: Int)
    suspend fun deleteByOrderId(orderId: String)
    suspend fun getAll(): List<SubEvent>
    suspend fun getByOrderId(orderId: String): SubEvent?
}
