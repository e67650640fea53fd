/*
 * Supplies default hints and two headers, and builds a hint from query text.
 */
package com.syriren.makani.search

interface SearchHintFactory {
  val header: HintHeader
  val locationHeader: HintHeader
  val hints: List<SearchItem>

  fun createHint(query: String): SearchItem
}
