/*
 * Event carrying the Location whose details are requested.
 */
package com.syriren.makani.customlocation

import com.syriren.makani.domain.map.Location

data class LocationDetailsEvent(val location: Location)
