/*
 * Returns the previous, current and next year as strings, in that order, based on today's date in
 * the default time zone.
 */
package com.taltetix.ndfocrtest

import java.time.LocalDate

internal object YearLabels : () -> List<String> {
    override fun invoke(): List<String> {
        val currentYear = LocalDate.now().year
        return listOf((currentYear - 1).toString(), currentYear.toString(), (currentYear + 1).toString())
    }
}
