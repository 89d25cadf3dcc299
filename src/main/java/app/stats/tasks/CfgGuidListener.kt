package app.stats.tasks

import android.content.SharedPreferences
import com.pelririx.android.stats.StatsUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the continuation once cfgGuid holds a value starting with "b1-".
 */
internal class CfgGuidListener(
    private val preferences: SharedPreferences,
    private val continuation: Continuation<String>
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        // Only react to the cfgGuid key.
        if (key == null || key != "cfgGuid") {
            return
        }
        // Check for updated value.
        val value: String = preferences.getString(key, "") ?: ""
        if (!value.startsWith("b1-")) {
            return
        }
        // Unregister listener.
        val listener = StatsUtils.cdoSharedPreferenceChangeListener
        // StatsUtils.getValidCdoClientId keeps this instance in that field.
        this.preferences.unregisterOnSharedPreferenceChangeListener(listener)
        // Resume coroutine with new cfgGuid.
        continuation.resume(value)
    }
}
