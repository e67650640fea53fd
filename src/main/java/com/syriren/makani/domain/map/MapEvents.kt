package com.syriren.makani.domain.map

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Shares what the map knows with the presenters: the latest user location, `null` when unknown.
 */
@Singleton
class MapEvents @Inject constructor() {

    /** The latest user location; the map view updates it. */
    val state: MutableStateFlow<Location?> = MutableStateFlow(null)

    /** The latest user location. */
    val location: StateFlow<Location?> get() = state

    /** The latest user location. */
    val mapState: StateFlow<Location?> get() = state
}
