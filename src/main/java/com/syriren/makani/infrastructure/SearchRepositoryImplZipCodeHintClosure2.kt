/*
 * Builds at most one category hint. The hint appears only when the whole query has the
 * letter-digit-letter-digit-letter postal shape.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.domain.search.CategoryHint

internal class SearchRepositoryImplZipCodeHintClosure2(
    private val query: String,
) : suspend () -> List<CategoryHint> {
    override suspend operator fun invoke(): List<CategoryHint> {
        // matchEntire needs the full query to match. "K1A2B" passes, while "K0A2B" (zero digit)
        // and "K1A2B " (trailing space) fail and give an empty list.
        val zipCode = canadianPostalCodePattern.matchEntire(query)
        return listOfNotNull(
            zipCode?.let {
                CategoryHint(
                    name = query,
                    query = "ZIP_CODE=${query}",
                    icon = null,
                )
            }
        )
    }
}
