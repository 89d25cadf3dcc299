/*
 * Suspend wrapper that inserts one event through StatsUtils.insertEvent with a given context.
 */
package app.stats.tasks

import android.content.Context
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.events.Event

internal suspend fun insertEventWork(context: Context, event: Event) {
    StatsUtils.insertEvent(context, event)
}
