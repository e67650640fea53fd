/*
 * Converts stored domain search hints into rows for the search list, keeping their order and
 * mapping each hint kind to its matching item type.
 */
package com.syriren.makani.discovery.search

import com.syriren.makani.common.distanceTo
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.search.CategoryHint
import com.syriren.makani.domain.search.PlaceHint
import com.syriren.makani.domain.search.SearchHint

/**
 * Place hints get their distance from the given location, so a null location yields a null
 * distance.
 */
fun List<SearchHint>.toSearchItems(location: Location?) = map {
    when (it) {
        is PlaceHint -> PoiHint(it.poi, location?.distanceTo(it.poi))
        is CategoryHint -> CategoryQueryHint(it.name, it.query, it.icon)
        is com.syriren.makani.domain.search.LocationHint -> LocationHint(it.locationId.location)
    }
}
