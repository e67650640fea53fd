/*
 * Contract for query hints: a name, a key, a value and an optional icon.
 */
package com.syriren.makani.search

import com.syriren.makani.domain.search.HintIcon

interface QueryHint : SearchItem {

    val name: String

    val key: String

    val value: String

    val icon: HintIcon?
}
