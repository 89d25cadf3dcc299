package json

import org.json.JSONObject

/**
 * JSONObject built up with put(key, value).
 */
open class JsonObjectBuilder : JSONObject()
