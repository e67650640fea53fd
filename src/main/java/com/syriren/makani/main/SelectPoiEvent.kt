/*
 * Main-screen selection event carrying the id of the selected Poi.
 */
package com.syriren.makani.main

import com.syriren.makani.domain.pin.PoiId

data class SelectPoiEvent(val id: PoiId) : SelectionEvent
