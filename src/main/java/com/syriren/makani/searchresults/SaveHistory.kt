/*
 * A search-results event holding a POI id as a plain String; events with equal ids compare equal.
 */
package com.syriren.makani.searchresults

data class SaveHistory(val poiId: String) : SearchResultsEvent
