/*
 * Feeds the map interactor a flow of map models built from the presenter's UI models, dropping any
 * model that has no pins or no route response.
 */
package com.syriren.makani.navigation

import com.syriren.makani.map.interactors.navigation.NavigationMapModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NavigationScreenRenderModelsClosure(
    private val screen: NavigationScreen
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The anonymous Flow is cold, so the presenter's models are collected only while
        // handleFlow collects it, and each collection subscribes anew.
        screen.interactor.handleFlow(
            object : Flow<NavigationMapModel> {
                override suspend fun collect(collector: FlowCollector<NavigationMapModel>) {
                    screen.presenter.models.collect {
                        // Motion type comes from the screen key, not the UI model. Empty pins or a
                        // null mapboxResponse give null, and that model is skipped without
                        // emitting.
                        val mapModel =
                            if (it.pins.isNotEmpty() && it.mapboxResponse != null) {
                                NavigationMapModel(
                                    pins = it.pins,
                                    motionType = screen.screenKey.motionType,
                                    mapboxResponse = it.mapboxResponse,
                                    selectedRouteIndex = it.selectedRouteIndex
                                )
                            } else null

                        mapModel?.let { collector.emit(mapModel) }
                    }
                }
            }
        )
    }
}
