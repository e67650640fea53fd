package com.syriren.authorization.internal

import com.syriren.authorization.LoggedInState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of loggedInState changes. Maps each loggedInState to a boolean,
 * true if loggedInState is [LoggedInState.LoggedIn]
 *
 */
internal class IsUserLoggedInChangesCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<LoggedInState> {

    /**
     * Plain equality, so every state other than LoggedIn maps to false.
     */
    override suspend fun emit(value: LoggedInState) {
        collector.emit(value == LoggedInState.LoggedIn)
    }
}
