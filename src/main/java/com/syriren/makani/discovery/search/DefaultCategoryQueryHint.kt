/*
 * A QueryHint that stores an Int iconRes, though its icon getter always returns null; equality
 * covers name, query and iconRes.
 */
package com.syriren.makani.discovery.search

import com.syriren.makani.domain.search.HintIcon

data class DefaultCategoryQueryHint(
    override val name: String,
    override val query: String,
    val iconRes: Int
) : QueryHint {
    override val icon: HintIcon?
        get() = null
}
