/*
 * A QueryHint value whose icon defaults to null, so only name and query must be given.
 */
package com.syriren.makani.discovery.search

import com.syriren.makani.domain.search.HintIcon

data class CustomQueryHint(
    override val name: String,
    override val query: String,
    override val icon: HintIcon? = null
) : QueryHint
