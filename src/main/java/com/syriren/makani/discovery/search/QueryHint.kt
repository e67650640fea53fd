/*
 * Shared shape of search rows that carry a text query to run.
 */
package com.syriren.makani.discovery.search

import com.syriren.makani.domain.search.HintIcon

interface QueryHint : SearchItem {

    val query: String

    val icon: HintIcon?

    val name: String
}
