/*
 * Three states; the launch task starts its trackers only at INITIALISED.
 */
package state

/**
 * Initialisation state of PelririxStats.
 */
enum class SdkState {
    NOT_INITIALISED, INITIALISED, WAITING_FOR_CDO_ID
}
