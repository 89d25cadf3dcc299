package network

import org.json.JSONObject

/**
 * JSON helpers of the stats SDK.
 */
object JsonUtils {
    // The object's top-level entries, values as JSONObject holds them.
    fun toMap(json: JSONObject): Map<String, Any?> = json.keys().asSequence().associateWith { json.get(it) }
}
