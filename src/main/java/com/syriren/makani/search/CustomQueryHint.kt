/*
 * A free-text search hint keyed by its query, with no icon unless one is given; QueryHintHelper
 * derives its content and value.
 */
package com.syriren.makani.search

import com.syriren.makani.domain.search.HintIcon

data class CustomQueryHint(
    override val name: String,
    val query: String,
    override val icon: HintIcon? = null,
) : QueryHint {
    override val key: String
        get() = query
    override val content: Any
        get() = QueryHintHelper.hintValue(this)
    override val value: String
        get() = QueryHintHelper.describeHint(this)
}
