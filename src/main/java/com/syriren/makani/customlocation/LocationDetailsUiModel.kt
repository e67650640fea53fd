/*
 * Holds the details shown for a selected location, including its distance from the user.
 */
package com.syriren.makani.customlocation

import com.syriren.makani.common.distanceTo
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.CustomLocation
import com.syriren.utils.common.Consumable
import io.mehow.ruler.Distance

data class LocationDetailsUiModel(
  val customLocation: CustomLocation? = null,
  val name: String? = null,
  val userLocation: Location? = null,
  val centerTo: Consumable<Location> = Consumable(null)
) {
  /**
   * This is null until both locations are known, and copy recomputes it.
   */
  val distance: Distance? = customLocation?.location?.let { location -> userLocation?.distanceTo(location) }
}
