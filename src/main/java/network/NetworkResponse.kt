package network

/**
 * HTTP status, status message and body of a finished request; code is -1 when no answer came.
 */
class NetworkResponse(val code: Int, val message: String, val body: String)
