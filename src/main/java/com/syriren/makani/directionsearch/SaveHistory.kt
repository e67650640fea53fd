/*
 * Event carrying the pin id consumed by SaveHistoryUseCase's repository call.
 */
package com.syriren.makani.directionsearch

import com.syriren.makani.domain.pin.PinId

data class SaveHistory(val pinId: PinId) : SearchResultsEvent
