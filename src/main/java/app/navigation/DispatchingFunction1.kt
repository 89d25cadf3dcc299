/*
 * Runs one of several one-argument jobs picked by kind. The per-call input comes in as arg: a
 * navigation options builder, a back stack entry, preferences, a JSON builder or a SQLite
 * connection. receiver and argument are fixed at construction and supply the rest. The jobs set
 * navigation pop rules, navigate an entry, cancel a scheduled runnable, unlock a lock, store a
 * setting, fill a stats payload, and write stats events through SQLite. A kind paired with values
 * of the wrong types fails with ClassCastException.
 */
package app.navigation

import android.content.Context
import android.os.Build
import androidx.sqlite.SQLiteConnection
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.events.Event
import com.pelririx.android.stats.events.IapEvent
import com.pelririx.android.stats.events.SubEvent
import handlers.HandlerScheduler
import locks.LockWaiter
import locks.SuspendingLock
import org.json.JSONArray
import prefs.EditablePreferences
import settings.SettingsStore
import statsdb.EventDaoImpl
import statsdb.IapEventDaoImpl
import statsdb.SubEventDaoImpl
import statsjson.JsonObjectBuilder
import tasks.ResumeRunnable

/**
 * A single-argument function whose behaviour is selected by [kind];
 * [receiver] and [argument] carry the values the selected branch works on.
 */
class DispatchingFunction1(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val options = arg as DestinationOptionsBuilder
                val anim = options.anim
                anim.enter = 0
                anim.exit = 0
                anim.popEnter = -1
                anim.popExit = -1
                val destination = receiver as Destination
                // Only graph destinations get a pop rule; other destinations keep just the
                // animation settings above.
                if (destination is GraphDestination) {
                    val controller = argument as NavController
                    // Walks from the destination up through its parents.
                    val changingGraphs = generateSequence<Destination>(destination) { it.parent }
                        .none { it == controller.core.getCurrentDestination()?.parent }
                    if (changingGraphs) {
                        // When graphs change, the options pop up to, and including, the
                        // destination whose id is taken from the controller's graph.
                        options.popUpToId = com.facebook.appevents.o_2.T(controller.core.getGraph()).impl.id
                        options.popUpToInclusive = true
                    }
                }
                return Unit
            }
            1 -> {
                val entry = arg as BackStackEntry
                var result: BackStackEntry? = null
                val destination = entry.destination
                // An entry with no destination, or one the navigator declines (null), gives null.
                if (destination != null) {
                    val impl = entry.impl
                    val arguments = impl.getArguments()
                    val options = argument as NavigateOptions
                    val navigator = receiver as DestinationNavigator
                    val navigated = navigator.navigate(destination, arguments, options)
                    if (navigated != null) {
                        // If the navigator kept the same destination, the original entry is
                        // reused. Otherwise a new entry is created with the navigated
                        // destination's default arguments merged into the original ones.
                        result = if (navigated == destination) {
                            entry
                        } else {
                            navigator.getState().createBackStackEntry(navigated, navigated.addInDefaultArgs(impl.getArguments()))
                        }
                    }
                }
                return result
            }
            2 -> {
                (receiver as HandlerScheduler).handler.removeCallbacks(argument as ResumeRunnable)
                return Unit
            }
            3 -> {
                // The cast only checks that argument is a LockWaiter; the lock is then released
                // with a null owner.
                argument as LockWaiter
                (receiver as SuspendingLock).unlock(null)
                return Unit
            }
            4 -> {
                val preferences = arg as EditablePreferences
                val store = receiver as SettingsStore
                val value = argument as String
                // The value is written under valueKey before store.update receives the same
                // preferences.
                preferences.set(SettingsStore.valueKey, value)
                store.update(preferences, value)
                return null
            }
            5 -> {
                val json = arg as JsonObjectBuilder
                json.put("os-version", Build.VERSION.SDK_INT.toString())
                val utils = StatsUtils
                json.put("am", utils.getAndroidModelManufacturer())
                json.put("av", utils.getAndroidVersion())
                val context = receiver as Context
                json.put("acid", utils.prefs(context).getAcid())
                json.put("apid", utils.prefs(context).getApid())
                json.put("clid", utils.prefs(context).getClid())
                // The "-SNAPSHOT" suffix is stripped from the build name before it is stored.
                json.put("bnid", "stats-apk-1.4.0.293-SNAPSHOT".replace("-SNAPSHOT", ""))
                json.put("package", utils.getApplicationId(context))
                json.put("mcc", utils.getMcc(context))
                json.put("mnc", utils.getMnc(context))
                json.put("app-version", utils.getVersionName(context))
                json.put("app-version-code", utils.getVersionCode(context))
                json.put("cgid", utils.prefs(context).getCgid())
                val events = argument as ArrayList<*>
                val array = JSONArray()
                // Events are copied into the array in list order.
                for (event in events) {
                    array.put(event)
                }
                json.put("events", array)
                return Unit
            }
            6 -> {
                val connection = arg as SQLiteConnection
                (receiver as SubEventDaoImpl).insertAdapter.insert(connection, argument as SubEvent)
                return Unit
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val values = argument as ArrayList<String?>
                // receiver holds the SQL text. Parameters are bound by 1-based position, and null
                // values bind SQL NULL; for ["a", null] this gives bindText(1, "a") and then
                // bindNull(2).
                val statement = (arg as SQLiteConnection).prepare(receiver as String)
                try {
                    var index = 1
                    for (value in values) {
                        if (value == null) {
                            statement.bindNull(index)
                        } else {
                            statement.bindText(index, value)
                        }
                        index++
                    }
                    statement.step()
                } finally {
                    // The statement is closed even if a bind or step throws.
                    statement.close()
                }
                return null
            }
            8 -> {
                val connection = arg as SQLiteConnection
                val insertAdapter = (receiver as EventDaoImpl).insertAdapter
                @Suppress("UNCHECKED_CAST")
                val events = argument as Array<Event?>?
                if (events != null) {
                    // One prepared statement serves every row, and nullif turns an id bound as 0
                    // into NULL. reset after each step lets the statement be bound again for the
                    // next event, and use closes it at the end.
                    connection.prepare("INSERT OR ABORT INTO `Event` (`id`,`event_name`,`event_id`,`time`,`cgid`,`optional_params`) VALUES (nullif(?, 0),?,?,?,?,?)").use { statement ->
                        for (event in events) {
                            if (event != null) {
                                insertAdapter.bind(statement, event)
                                statement.step()
                                statement.reset()
                            }
                        }
                    }
                }
                return null
            }
            else -> {
                val connection = arg as SQLiteConnection
                (receiver as IapEventDaoImpl).insertAdapter.insert(connection, argument as IapEvent)
                return Unit
            }
        }
    }
}
