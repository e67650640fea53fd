package com.syriren.makani.map.mode

import com.syriren.makani.domain.configuration.MapMode

/**
 * Emitted by the UI to change the current map mode.
 */
internal data class SetMapModeEvent(val mode: MapMode)
