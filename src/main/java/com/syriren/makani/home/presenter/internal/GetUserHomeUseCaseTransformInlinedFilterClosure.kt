/*
 * Filters a flow of retry events so that only events with isProfileError set reach the collector,
 * and all other events are dropped.
 */
package com.syriren.makani.home.presenter.internal

import com.syriren.makani.home.presenter.RetryEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetUserHomeUseCaseTransformInlinedFilterClosure(private val upstream: Flow<RetryEvent>) : Flow<RetryEvent> {
   override suspend fun collect(collector: FlowCollector<RetryEvent>) =
      upstream.collect {
         if (it.isProfileError) collector.emit(it)
      }

}
