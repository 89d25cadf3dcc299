/*
 * Each call reads the system property afresh and falls back to a fixed built-in value only when
 * the property is unset.
 */
package com.pelririx.android.stats

/**
 * Key material for the payload encryption; a run may set it through the system properties
 * "pelririx.stats.password" and "pelririx.stats.salt".
 */
class EncryptionUtils {
    /**
     * A property set to an empty string is returned as it is, because only null falls back.
     */
    fun password(): String = System.getProperty("pelririx.stats.password") ?: "pelririx-stats"

    fun salt(): String = System.getProperty("pelririx.stats.salt") ?: "pelririx-stats-salt"
}
