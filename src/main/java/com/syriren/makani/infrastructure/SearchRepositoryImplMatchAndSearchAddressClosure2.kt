/*
 * Looks up a street address only when the whole query fits addressPattern. The outcome, or its
 * absence, becomes a Response through impl's toResponse.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.common.regex.getFirstFoundGroup
import com.syriren.makani.domain.poi.Poi
import com.syriren.utils.common.Response

internal class SearchRepositoryImplMatchAndSearchAddressClosure2(
    private val impl: SearchRepositoryImpl,
    private val query: String,
) : suspend () -> Response<List<Poi>> {
    override suspend fun invoke(): Response<List<Poi>> {
        val poi = addressPattern.matchEntire(query)?.run {
            // Groups 2, 9 and 12 are tried for the number, and groups 3, 5 and 11 for the street.
            // Both must be found, or poi stays null.
            val number = getFirstFoundGroup(2, 9, 12)
            val street = getFirstFoundGroup(3, 5, 11)
            if (number != null && street != null) impl.poiStore
                .searchAddress(
                    street,
                    number,
                ) else null
        }
        // toResponse is reached through with(impl). A null from a failed match goes through it
        // too.
        return with(impl) { poi.toResponse() }
    }
}
