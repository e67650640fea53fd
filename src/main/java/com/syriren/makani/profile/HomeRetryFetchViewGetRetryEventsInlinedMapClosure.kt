package com.syriren.makani.profile

import com.syriren.makani.home.presenter.RetryEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeRetryFetchViewGetRetryEventsInlinedMapClosure(
    private val upstream: Flow<Unit>,
    private val view: HomeRetryFetchView
) : Flow<RetryEvent> {

    override suspend fun collect(collector: FlowCollector<RetryEvent>) {
        upstream.collect {
            collector.emit(
                RetryEvent(
                    view.retryVisible,
                    view.retryEnabled
                )
            )
        }
    }
}
