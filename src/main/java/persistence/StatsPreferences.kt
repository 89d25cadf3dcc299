package persistence

import android.content.Context
import android.content.SharedPreferences

/**
 * The stats SDK's stored settings; the client id is the "cgid" the config server hands out.
 */
class StatsPreferences(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("pelririx_stats_prefs", Context.MODE_PRIVATE)

    val clientId: String
        get() = sharedPreferences.getString("cgid", "") ?: ""

    fun getBoolean(key: String, default: Boolean): Boolean = sharedPreferences.getBoolean(key, default)

    fun edit(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun setCdoClientId(clientId: String) {
        sharedPreferences.edit().putString("cgid", clientId).apply()
    }

    fun setIsCdoClidReceived(received: Boolean) {
        sharedPreferences.edit().putBoolean("is_cdo_clid_received", received).apply()
    }
}
