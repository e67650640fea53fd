/*
 * Supplies search hints from Android resources: two localized headers, a fixed list of default
 * category hints, and a custom hint that echoes the user's query. Default hints pair each category
 * name with its query string and icon by position.
 */
package com.syriren.makani.search

import android.content.Context
import com.syriren.makani.R
import javax.inject.Inject

class AndroidSearchHintFactory @Inject constructor(val context: Context) : SearchHintFactory {
    override val locationHeader: HintHeader
        get() = HintHeader(context.getString(R.string.recent))
    override val header: HintHeader
        get() = HintHeader(context.getString(R.string.categories))
    val iconResIds = listOf(
        R.drawable.core_common_divider_nus_circle_shuttle_bus_icon,
        R.drawable.core_common_divider_nus_circle_nus_bus_icon,
        R.drawable.core_common_divider_nus_circle_public_transport_icon,
        R.drawable.core_common_divider_nus_circle_private_transport_icon,
        R.drawable.core_common_divider_nus_circle_favourites_icon
    )

    /**
     * zip stops at the shorter list, so the hint count is the smallest of the two string arrays
     * and the five icons; for example, six names and six queries give five hints.
     */
    val defaultHints =
        context.resources.getStringArray(R.array.default_categories).zip(
            context.resources.getStringArray(
                R.array.default_categories_query,
            ),
        )
            .zip(iconResIds).map {
                DefaultCategoryQueryHint(
                    name = it.first.first,
                    query = it.first.second,
                    iconRes = it.second,
                )
            }

    override val hints: List<QueryHint>
        get() = defaultHints

    override fun createHint(query: String): SearchItem {
        return CustomQueryHint(
            name = context.getString(R.string.user_phrase_hint, query),
            query = query,
            icon = null,
        )
    }
}
