/*
 * Load events carrying a query and map bounds. Each subclass fixes its own limit: InitialResults
 * uses 10 and AllResults uses 100.
 */
package com.syriren.makani.directionsearch

import com.syriren.makani.domain.map.Bounds

/**
 * The data-class equality of the subclasses covers only query and mapBounds, not limit.
 */
sealed class LoadEvent(val limit: Long) : SearchResultsEvent {
  abstract val query: String
  abstract val mapBounds: Bounds

  data class InitialResults(
    override val query: String,
    override val mapBounds: Bounds
  ) : LoadEvent(10)

  data class AllResults(
    override val query: String,
    override val mapBounds: Bounds
  ) : LoadEvent(100)
}
