/*
 * Builds search hints from Android resources. Category hints are read once at construction, a
 * typed query is wrapped in its own hint, and localized headers are made for the category and
 * recent sections.
 */
package com.syriren.makani.discovery

import android.content.Context
import com.syriren.makani.R
import com.syriren.makani.discovery.search.CustomQueryHint
import com.syriren.makani.discovery.search.DefaultCategoryQueryHint
import com.syriren.makani.discovery.search.HintHeader
import com.syriren.makani.discovery.search.SearchHintFactory
import com.syriren.makani.discovery.search.SearchItem
import javax.inject.Inject

class AndroidDiscoverySearchHintFactory @Inject constructor(
    private val context: Context
): SearchHintFactory {
    /**
     * Icons pair with the category arrays by position, so their order must match the order of the
     * resource arrays.
     */
    private val categoryIcons = listOf(
        R.drawable.image_search_hint_category_offers,
        R.drawable.image_search_hint_category_recommended,
        R.drawable.image_search_hint_category_nearby,
        R.drawable.image_search_hint_category_job_hiring,
        R.drawable.image_search_hint_category_business
    )
    private val categoryHints: List<DefaultCategoryQueryHint> = context.resources.run {
        val categories = getStringArray(R.array.default_categories)
        val categoryQueries = getStringArray(R.array.default_categories_query)
        // zip stops at the shortest list, so any category past the fifth icon, or any name without
        // a query, is dropped. For example, six names and six queries give five hints.
        categories.zip(categoryQueries)
            .zip(categoryIcons)
            .map { (nameQuery, icon) ->
                DefaultCategoryQueryHint(nameQuery.first, nameQuery.second, icon)
            }
    }
    override fun createItem(query: String): SearchItem = CustomQueryHint(
        name = context.getString(R.string.user_phrase_hint, query),
        query = query
    )

    override fun createHeader(): HintHeader = HintHeader(context.getString(R.string.categories))

    override fun createHistoryHeader(): HintHeader = HintHeader(context.getString(R.string.recent))

    override val history: List<SearchItem>
        get() = categoryHints
}
