/*
 * Singleton result whose key is the object itself, so all uses share one key.
 */
package com.syriren.makani.directionsearch

object SelectDestination: DirectionSearchResult {
    override val key = this
}
