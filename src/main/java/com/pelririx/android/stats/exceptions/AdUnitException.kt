/*
 * A plain Exception subclass whose only data is its message.
 */
package com.pelririx.android.stats.exceptions

public class AdUnitException(message: String) : Exception(message)
