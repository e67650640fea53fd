/*
 * Main-screen selection event carrying the chosen map location.
 */
package com.syriren.makani.main

import com.syriren.makani.domain.map.Location

data class SelectLocationEvent(val location: Location) : SelectionEvent
