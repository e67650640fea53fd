/*
 * Builds search rows and headers for a query and exposes the stored history rows.
 */
package com.syriren.makani.discovery.search

interface SearchHintFactory {
    fun createItem(query: String): SearchItem
    fun createHeader(): HintHeader
    fun createHistoryHeader(): HintHeader
    val history: List<SearchItem>
}
