/*
 * A data class implementing QueryHint with a name, a query and a nullable icon, compared by all
 * three.
 */
package com.syriren.makani.discovery.search

import com.syriren.makani.domain.search.HintIcon

data class CategoryQueryHint(
    override val name: String,
    override val query: String,
    override val icon: HintIcon?
) : QueryHint
