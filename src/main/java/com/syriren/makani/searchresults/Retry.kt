/*
 * A search-results event with no data; every use refers to the same singleton instance.
 */
package com.syriren.makani.searchresults

object Retry : SearchResultsEvent
