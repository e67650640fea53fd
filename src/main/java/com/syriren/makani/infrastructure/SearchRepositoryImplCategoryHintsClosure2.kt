/*
 * Turns a category query into category hints by removing one leading '#' before the categoryStore
 * lookup. This way "#cafe" and "cafe" search alike.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.domain.search.SearchHint

internal class SearchRepositoryImplCategoryHintsClosure2(
    private val query: String,
    private val impl: SearchRepositoryImpl,
) : suspend () -> List<SearchHint> {
    override suspend fun invoke(): List<SearchHint> {
        val category = query.removePrefix("#")
        return impl.categoryStore.searchCategories(category)
    }
}
