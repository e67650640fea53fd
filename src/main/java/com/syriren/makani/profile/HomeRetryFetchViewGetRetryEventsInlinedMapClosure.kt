/*
 * Turns each Unit from the upstream flow into a RetryEvent built from the view's flags as they
 * stand at that moment.
 */
package com.syriren.makani.profile

import com.syriren.makani.home.presenter.RetryEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeRetryFetchViewGetRetryEventsInlinedMapClosure(
    private val upstream: Flow<Unit>,
    private val view: HomeRetryFetchView
) : Flow<RetryEvent> {

    override suspend fun collect(collector: FlowCollector<RetryEvent>) {
        // Nothing is read from upstream until this flow is collected, and each collection collects
        // upstream anew.
        upstream.collect {
            collector.emit(
                // retryVisible: the homes failed to load; retryEnabled: the profile did
                RetryEvent(
                    isProfileError = view.retryEnabled,
                    isHomesError = view.retryVisible
                )
            )
        }
    }
}
