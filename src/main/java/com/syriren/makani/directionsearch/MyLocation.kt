/*
 * Singleton result entry whose key is the object itself, via the DEFAULT alias.
 */
package com.syriren.makani.directionsearch

object MyLocation : DirectionSearchResult {
  val DEFAULT = this
  override val key: Any get() = DEFAULT
}
