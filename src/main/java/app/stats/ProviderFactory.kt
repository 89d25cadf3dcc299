/*
 * Returns a value chosen by an integer type code on each call. The values include a W_2 instance,
 * a view-model factory that registers ConfigViewModel, results of stats and worker message
 * functions, reflected SQLite methods, fixed log strings, an elapsed-time label, and shared ad
 * instances. Nothing is stored between calls, so each invoke repeats the work for its type,
 * including the reflective lookups.
 */
package app.stats

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal

import androidx.lifecycle.W_2

import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.workers.ConfigDispatchWorker
import com.pelririx.android.stats.workers.StatsDispatchWorker

import ads.AdAnalytics
import ads.AdDefaults
import ads.AdSettings
import ads.AdState

import db.SessionMethods

import nav.InitializerLambda

import viewmodel.FactoryBuilder

import java.lang.reflect.Method

/**
 * Supplies lazily created values; [type] selects which one is produced.
 */
class ProviderFactory(val type: Int) : () -> Any? {

    /**
     * Every type outside 0 to 28, such as 29 or -1, falls to the else branch and returns
     * AdState.instance.
     */
    override fun invoke(): Any? {
        return when (type) {

            0 -> W_2()
            1 -> {
                // The builder is created and filled on every call, so each caller gets a fresh
                // factory rather than a shared one.
                val builder = FactoryBuilder(1)
                builder.add(ConfigViewModel::class, InitializerLambda(9))
                builder.build()
            }
            2 -> PelririxStats.notMainProcessMessage()
            3 -> PelririxStats.initRequestedMessage()
            4 -> StatsUtils.addDausOneDauMessage()
            5 -> StatsUtils.addDausSyntheticDisabledMessage()
            6 -> StatsUtils.noDausMissingMessage()
            7 -> StatsUtils.sendConfigRequestInProgressMessage()
            8 -> StatsUtils.sendConfigRequestingMessage()
            9 -> StatsUtils.sendConfigNoInternetMessage()
            10 -> StatsUtils.sendStatsRequestInProgressMessage()
            11 -> StatsUtils.encryptionUtils()
            12 -> StatsUtils.removeNullKeyEntriesMessage()
            13 -> ConfigDispatchWorker.logMessage()
            14 -> StatsDispatchWorker.logMessage()
            // Hidden SQLiteDatabase API, looked up by reflection
            15 -> try {
                // Any Throwable, such as NoSuchMethodException or a refusal to grant access, is
                // swallowed and the result is null.
                SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                    .apply { isAccessible = true }
            } catch (throwable: Throwable) {
                null
            }

            // Looks up beginTransaction(int, SQLiteTransactionListener, int, CancellationSignal)
            // on the return type of the method held by SessionMethods.threadSessionMethod. If that
            // method is null, the safe calls give null, and a failed lookup gives null as well.
            16 -> try {
                (SessionMethods.threadSessionMethod.value as Method?)
                    ?.returnType?.getDeclaredMethod(
                        "beginTransaction",
                        Int::class.javaPrimitiveType!!,
                        SQLiteTransactionListener::class.java,
                        Int::class.javaPrimitiveType!!,
                        CancellationSignal::class.java
                    )
            } catch (throwable: Throwable) {
                null
            }

            17 -> true
            // The number passed is the current wall-clock time in milliseconds minus f_2.a, paired
            // with the label text.
            18 -> androidx.datastore.preferences.protobuf.g_2.l(
                System.currentTimeMillis() - com.bumptech.glide.f_2.a,
                "TIME TAKEN FOR API CALL(MILLIS) : "
            )
            19 -> "parseStatsResponse: stat response parsing failed with no response code"
            // Types 20 and 21 return the same texts that ConfigResponseHandler.onResponse logs
            // when params are missing and when the config is not valid.
            20 -> "parseConfigResponse: no config params"
            21 -> "parseConfigResponse: not a valid config response"
            22 -> "Http : Method : POST"
            23 ->"generateStatsRequest: Not sending stats as DB is empty"
            24 -> "cdo installation detected and clientID is not retrieved yet"
            25 -> "Server JSON response not successful"
            // Types 26 to 28 and the default branch return existing instance properties rather
            // than constructing objects here.
            26 -> AdAnalytics.instance
            27 -> AdSettings.instance
            28 -> AdDefaults.instance
            else -> AdState.instance
        }
    }
}
