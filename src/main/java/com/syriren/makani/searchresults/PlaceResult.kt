/*
 * One place entry in the search results: the POI's details, plus a distance that may be null.
 */
package com.syriren.makani.searchresults

import com.syriren.makani.domain.poi.Poi
import io.mehow.ruler.Distance

data class PlaceResult(
    val poiDetails: Poi,
    val distance: Distance?
) : SearchResult
