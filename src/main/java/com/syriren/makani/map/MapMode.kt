/*
 * Limits map modes to a Default object or Satellite, which carries its source.
 */
package com.syriren.makani.map

import com.syriren.makani.domain.map.SatelliteMapSource

sealed interface MapMode {
    object Default : MapMode
    data class Satellite(val source: SatelliteMapSource) : MapMode
}
