/*
 * Immutable UI state that carries the single map source to render.
 */
package com.syriren.makani.map.home

import com.syriren.makani.domain.map.SatelliteMapSource

data class HomeMapUiModel(val source: SatelliteMapSource)
