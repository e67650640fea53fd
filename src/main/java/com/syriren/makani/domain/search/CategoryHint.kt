/*
 * A search hint for a category, holding a display name, its query text and an optional icon.
 */
package com.syriren.makani.domain.search

data class CategoryHint(
    val name: String,
    val query: String,
    val icon: HintIcon?,
) : SearchHint
