package com.syriren.makani.map

/**
 * Represents the map state of the user interface in a particular state.
 * @property mode The map states that affect the user interface.
 * @constructor Creates a new immutable user interface model for the map based on the current mode.
 */
data class MapUiModel(val mode: MapMode)
