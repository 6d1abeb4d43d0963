/*
 * Turns capture group 1 into a Double, so "12,50" gives 12.5 and unparseable text gives null.
 */
package com.taltetix.ndfocrtest

internal object MoneyValueParser : (MatchResult) -> Double? {
    override fun invoke(match: MatchResult): Double? =
        match.groupValues[1].replace(',', '.').toDoubleOrNull()
}
