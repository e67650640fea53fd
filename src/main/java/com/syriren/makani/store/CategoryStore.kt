/*
 * Stores the offline search categories and looks them up by keyword. saveCategories deletes the
 * table, then inserts each category together with its keywords, all inside one transaction.
 * searchCategories passes the typed text through escapeLike and adds the current time, then turns
 * each matching row into a CategoryHint. Both run on the injected dispatcher.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.category.NewCategory
import com.syriren.makani.domain.search.HintIcon
import com.syriren.makani.domain.search.SearchHint
import com.syriren.makani.store.adapter.InstantTimeAdapter
import com.syriren.makani.store.util.escapeLike
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.threeten.bp.Clock
import org.threeten.bp.Instant

/**
 * The offline search categories and the keywords they are found by.
 */
class CategoryStore @Inject constructor(
    private val database: MakaniDatabase,
    private val dispatcher: CoroutineDispatcher,
    private val clock: Clock
) {
    private val categoryQueries = database.categoryQueries
    private val categoryKeywordQueries = database.categoryKeywordQueries

    /**
     * Replaces the stored categories (and their keywords) with [categories].
     */
    suspend fun saveCategories(categories: List<NewCategory>) = withContext(dispatcher) {
        // Everything runs in one transaction, so a failure part way rolls back to the categories
        // stored before.
        database.transaction {
            categoryQueries.deleteAll()
            // A category with empty keyword lists is still inserted, just without any keyword
            // rows.
            categories.forEach { category ->
                categoryQueries.insert(
                    Category(
                        id = category.id,
                        arabicName = category.arabicName,
                        englishName = category.englishName,
                        expirationDate = category.expirationDate,
                        color = category.icon.color,
                        icon = category.icon.url,
                        tags = category.tags
                    )
                )
                // Arabic keywords are flagged true and English keywords false. The two lists are
                // written one after the other for the same category id.
                category.arabicKeywords.forEach { keyword ->
                    categoryKeywordQueries.insert(category.id, keyword, true)
                }
                category.englishKeywords.forEach { keyword ->
                    categoryKeywordQueries.insert(category.id, keyword, false)
                }
            }
        }
    }

    /**
     * The unexpired categories that have a keyword starting with [keyword], as hints whose query
     * searches the category.
     */
    suspend fun searchCategories(keyword: String): List<SearchHint> = withContext(dispatcher) {
        // The current instant is encoded with InstantTimeAdapter so that the query can compare it
        // as text. Each hint's query is "#" followed by the category id, so an id value of 42
        // gives "#42".
        categoryQueries
            .getByKeyword(keyword.escapeLike(), InstantTimeAdapter.encode(Instant.now(clock)))
            .executeAsList()
            .map { category ->
                com.syriren.makani.domain.search.CategoryHint(
                    name = category.displayName,
                    query = "#${category.id.value}",
                    icon = HintIcon(category.icon, category.color)
                )
            }
    }
}
