/*
 * Search render input: the POIs to pin, plus insets in a Consumable, which triggers the zoom-out
 * only when peek yields a value.
 */
package com.syriren.makani.map.interactors

import com.syriren.makani.domain.pin.PoiInfo
import com.syriren.makani.map.interactors.directions.MapInsets
import com.syriren.utils.common.Consumable

data class SearchResultsMapModel(
    val pois: Collection<PoiInfo>,
    val zoomOut: Consumable<MapInsets>
)
