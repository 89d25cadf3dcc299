package app.stats

import android.app.Activity
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.events.Event

/**
 * Inserts [event] for [activity]. [kind] only tells which call site created the job;
 * every kind does the same work.
 */
class EventInsertJob(
    val activity: Activity,
    val event: Event,
    val kind: Int
) {
    /**
     * Runs on the caller's coroutine; it has no dispatcher switch of its own.
     */
    suspend operator fun invoke() {
        StatsUtils.insertEvent(activity, event)
    }
}
