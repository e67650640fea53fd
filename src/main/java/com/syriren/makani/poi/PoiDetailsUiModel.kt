/*
 * Holds what the POI details screen shows: the POI, the user's location, a one-time centering
 * target and the loading state.
 */
package com.syriren.makani.poi

import com.syriren.makani.common.distanceTo
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.poi.Poi
import com.syriren.utils.common.Consumable
import io.mehow.ruler.Distance

data class PoiDetailsUiModel(
    val poi: Poi? = null,
    val userLocation: Location? = null,
    val centerTo: Consumable<Location?> = Consumable(null),
    val loadingState: LoadingState = LoadingState.Idle
) {
    /**
     * Empty only once loading is Done with no POI; a null POI while Idle is not empty.
     */
    val isEmpty = poi == null && loadingState == LoadingState.Done
    /**
     * Null unless both the POI and the user location are known.
     */
    val distance: Distance? = if (poi != null && userLocation != null) userLocation.distanceTo(poi) else null
}
