/*
 * Suspend DAO for in-app purchase records, keyed by order id.
 */
package dao

import com.pelririx.android.stats.events.IapEvent

interface IapEventDao {
    suspend fun insert(event: IapEvent)
    suspend fun deleteByOrderId(orderId: String)
    suspend fun getAll(): List<IapEvent>
}
