/*
 * A built-in category hint keyed by its query that keeps an Android drawable resource id instead
 * of a HintIcon, so icon always returns null.
 */
package com.syriren.makani.search

import com.syriren.makani.domain.search.HintIcon

data class DefaultCategoryQueryHint(
    override val name: String,
    val query: String,
    val iconRes: Int,
) : QueryHint {
    override val icon: HintIcon?
        get() = null
    override val key: String
        get() = query
    override val content: Any
        get() = QueryHintHelper.hintValue(this)
    override val value: String
        get() = QueryHintHelper.describeHint(this)
}
