/*
 * Persists a category hint and a matching query-only history entry. invoke takes a
 * TransactionWithoutReturn, so it fits as a transaction body where both upserts commit or roll
 * back together.
 */
package com.syriren.makani.store

import com.syriren.makani.store.util.upsertCategoryHint
import com.syriren.makani.store.util.upsertSearchHistory
import com.squareup.sqldelight.TransactionWithoutReturn
import org.threeten.bp.Instant

// Stores the category hint and records its query in the search history.
internal class SearchHistoryStoreSaveCategoryHintClosure(
  private val store: SearchHistoryStore,
  private val hint: com.syriren.makani.domain.search.CategoryHint
) : (TransactionWithoutReturn) -> Unit {
  override fun invoke(transaction: TransactionWithoutReturn) {
    // With no icon, both color and url are stored as null.
    store.categoryHintQueries.upsertCategoryHint(
      category = CategoryHint(
        name = hint.name,
        query = hint.query,
        color = hint.icon?.color,
        url = hint.icon?.url
      )
    )

    // Only query is set, so historyChanges later resolves this row through
    // categoryHintQueries.selectByQuery. The timestamp comes from the store's clock.
    store.searchHistoryQueries.upsertSearchHistory(
      history = SearchHistory(
        query = hint.query,
        locationId = null,
        poiId = null,
        searchedAt = Instant.now(store.clock)
      )
    )
  }
}
