package com.syriren.makani.map.mode

import com.syriren.makani.domain.configuration.MapMode

/**
 * The current mode for the home screen map.
 */
internal data class MapModeUiModel(val mode: MapMode = MapMode.Default)
