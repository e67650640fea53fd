/*
 * Sends every clicked PoiId from the map to showDetails and suspends while collecting.
 */
package com.syriren.makani.search

internal suspend fun SearchResultsScreen.collectPoiClicks() {
    mapInteractor.poiClicks().collect(SearchResultsScreenSetUpMapInteractor2InvokeSuspendInlinedCollect1(this))
}
