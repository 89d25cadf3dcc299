/*
 * Holds one recorded stats event and turns it into a JSON object through a builder. asJson picks
 * one of two fill routines depending on whether optional parameters are present. Both routines
 * write the same six base fields. The time is written twice: as raw milliseconds in string form
 * and as a UTC clock time.
 */
package com.pelririx.android.stats.events

import android.annotation.SuppressLint
import json.JsonObjectBuilder
import org.json.JSONObject
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class Event(
    val id: Int = 0,
    val name: InternalEventKey,
    val eventId: String,
    val time: Long,
    val cgid: String,
    var optionalParams: String? = null,
) {

    /**
     * Lets callers pass every field but id, which becomes 0.
     */
    constructor(
        name: InternalEventKey,
        eventId: String,
        time: Long,
        cgid: String,
        optionalParams: String? = null,
    ) : this(0, name, eventId, time, cgid, optionalParams)

    @SuppressLint("SimpleDateFormat")
    private fun getPrettyTime(
        millis: Long,
    ): String {
        // Keeps only the UTC time of day, dropping the date; 3723004 ms gives 01:02:03.004.
        val date = Date(millis)
        val formatter: DateFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH)
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        return formatter.format(date)
    }

    private fun fillJson(json: JsonObjectBuilder) {
        json.put("name", name.printableName)
        json.put("id", eventId)
        json.put("sequence", id)
        json.put("time", time.toString())
        json.put("time-pretty", getPrettyTime(time))
        json.put("cgid", cgid)
    }

    private fun fillJsonWithParams(json: JsonObjectBuilder) {
        json.put("name", name.printableName)
        json.put("id", eventId)
        json.put("sequence", id)
        json.put("time", time.toString())
        json.put("time-pretty", getPrettyTime(time))
        json.put("cgid", cgid)
        // The parameters must hold JSON object text, since JSONObject rejects anything else with a
        // JSONException.
        json.put("optional-params", if(optionalParams != null) JSONObject(optionalParams!!) else null)
    }

    fun asJson(): JSONObject {
        // Null or blank parameters take the plain path, so a blank string is never handed to the
        // JSONObject parser.
        return if(optionalParams.isNullOrBlank()) {
            JsonObjectBuilder().apply { fillJson(this) }
        }else {
            JsonObjectBuilder().apply { fillJsonWithParams(this) }
        }
    }

}
