/*
 * Sealed root for the search screen's events; LoadEvent, Retry, SaveHistory and Search implement
 * it.
 */
package com.syriren.makani.directionsearch

sealed interface SearchResultsEvent
