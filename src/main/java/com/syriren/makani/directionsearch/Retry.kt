/*
 * Data-less singleton event within the sealed search results event hierarchy.
 */
package com.syriren.makani.directionsearch

object Retry : SearchResultsEvent
