/*
 * An Exception subtype with no fields; it passes its message to Exception.
 */
package com.pelririx.android.stats.exceptions

public class InitException(message: String) : Exception(message)
