package com.syriren.makani.profile

import com.syriren.makani.domain.map.Location
import com.syriren.makani.home.presenter.HomeMapUiModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * first() suspends until models emits, and the cast throws if that first model is not a
 * HomeMapUiModel.
 */
class HomeScreenSetUpMapMapNotNull2(
        private val collector: FlowCollector<Location>,
        private val screen: HomeScreen
) : FlowCollector<Unit> {
    // Forwards the user location of the current model, skipping it when absent.
    override suspend fun emit(value: Unit) {
        (screen.presenter.models.first() as HomeMapUiModel).userLocation
                ?.let { collector.emit(it) }
    }
}
