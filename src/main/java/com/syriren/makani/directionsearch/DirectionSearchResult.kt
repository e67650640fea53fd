/*
 * Shared type for search result entries, each giving a key value.
 */
package com.syriren.makani.directionsearch

interface DirectionSearchResult {
  val key: Any
}
