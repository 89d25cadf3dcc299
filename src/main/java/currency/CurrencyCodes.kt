/*
 * Built once, on first access; toSet drops any duplicate codes.
 */
package currency

import java.util.Currency

/**
 * ISO 4217 codes known to the platform.
 */
object CurrencyCodes {
    val codes: Collection<String> by lazy { Currency.getAvailableCurrencies().map { it.currencyCode }.toSet() }
}
