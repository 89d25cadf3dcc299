/*
 * Declares a sealed base type that carries only a provider name.
 */
package com.pelririx.android.stats.ads

sealed class AdProvider(val name: String)
