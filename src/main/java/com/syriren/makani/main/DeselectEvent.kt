/*
 * Selection event carrying the id of a pin to deselect.
 */
package com.syriren.makani.main

import com.syriren.makani.domain.pin.PinId

internal data class DeselectEvent(val id: PinId) : SelectionEvent
