package com.syriren.makani.home.presenter.internal

import com.syriren.makani.home.presenter.GetHomes
import com.syriren.makani.home.presenter.HomeMapEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the given homes request again for every event of the wrapped flow.
class GetHomesUseCaseClosure2(
    private val flow: Flow<HomeMapEvent>,
    private val homes: GetHomes,
) : Flow<GetHomes> {
    /**
     * Every upstream event, whatever its type, becomes the same captured request, so each one
     * repeats that fetch.
     */
    override suspend fun collect(collector: FlowCollector<GetHomes>) {
        flow.collect(FlowCollector { _ ->
            collector.emit(homes)
        })
    }
}
