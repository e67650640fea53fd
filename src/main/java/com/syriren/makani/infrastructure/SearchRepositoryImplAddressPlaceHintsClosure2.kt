/*
 * Builds hints for a query that holds a postal code anywhere in it. The address and an optional
 * place are taken from the match and sent with the bounds to impl.poiStore.searchAddressHint. The
 * hints that come back are then reordered so that the place's word comes first.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.common.regex.getFirstFoundGroup
import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.search.SearchHint

internal class SearchRepositoryImplAddressPlaceHintsClosure2(
    private val query: String,
    private val impl: SearchRepositoryImpl,
    private val bounds: Bounds,
) : suspend () -> List<SearchHint> {
    override suspend fun invoke(): List<SearchHint> {
        // find searches the whole query, not only its start. A query with no postal code gives an
        // empty list, not an error.
        val match = postalCodeAnywherePattern.find(query) ?: return emptyList()
        // getFirstFoundGroup tries group 1, then group 4. If neither gives a value, no store
        // search runs.
        val address = match.getFirstFoundGroup(1, 4)
            ?: return emptyList()
        val place = match.getFirstFoundGroup(2, 3).orEmpty()
        // The place must stand between the string's start or end and characters outside a-z and
        // 0-9. For example, "port" matches in "le port nord" but not in "sport".
        // sortedByDescending puts true before false and keeps the store's order within each group.
        val prefer = Regex("(^|[^0-9a-z]+)$place($|[^0-9a-z]+)")
        // Priorité aux indices dont le nom contient le lieu comme mot isolé
        return impl.poiStore
            .searchAddressHint(
                address,
                place,
                bounds,
                10L,
            ).sortedByDescending { prefer.containsMatchIn(it.poi.name) }
    }
}
