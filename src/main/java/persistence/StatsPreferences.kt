/*
 * Reads and writes one private SharedPreferences file opened through the application context, so a
 * passed Activity is not retained. Getters return stored ids, while setters and put each open an
 * editor and save with apply, which writes asynchronously. preferences is the same object as
 * sharedPreferences, and cgid() simply returns clientId.
 */
package persistence

import android.content.Context
import android.content.SharedPreferences

/**
 * The stats SDK's stored settings; the client id is the "cgid" the config server hands out.
 */
class StatsPreferences(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("pelririx_stats_prefs", Context.MODE_PRIVATE)

    val preferences: SharedPreferences
        get() = sharedPreferences

    /**
     * A missing cgid reads as an empty string, never null; acid, apid and clid instead return null
     * when absent.
     */
    val clientId: String
        get() = sharedPreferences.getString("cgid", "") ?: ""

    fun cgid(): String = clientId

    fun acid(): String? = sharedPreferences.getString("acid", null)

    fun apid(): String? = sharedPreferences.getString("apid", null)

    // The Calldorado client id, stored once CDO hands it over.
    fun clid(): String? = sharedPreferences.getString("clid", null)

    fun setAdvertisingId(advertisingId: String?) {
        sharedPreferences.edit().putString("advertising_id", advertisingId).apply()
    }

    // Stores a config value typed as the server sent it: Int, Long and Boolean as such, else text.
    fun put(value: Any?, key: String) {
        val editor = sharedPreferences.edit()
        // Example: 5 is stored with putInt, 5L with putLong, 2.5 as the text "2.5", and null as a
        // null string, which SharedPreferences treats as removing the key.
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, value?.toString())
        }
        editor.apply()
    }

    fun getBoolean(key: String, default: Boolean): Boolean = sharedPreferences.getBoolean(key, default)

    fun edit(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun setCdoClientId(clientId: String) {
        sharedPreferences.edit().putString("clid", clientId).apply()
    }

    fun setIsCdoClidReceived(received: Boolean) {
        sharedPreferences.edit().putBoolean("is_cdo_clid_received", received).apply()
    }
}
