package com.syriren.authorization.internal

import com.syriren.authorization.LoggedInState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Simple adapter for mapping [LoggedInState] flow to flow of [Boolean]
 *
 */
internal class AuthorizationRepositoryImplIsUserLoggedInChangesInlinedMapClosure(
    private val flow: Flow<LoggedInState>
) : Flow<Boolean> {

    /**
     * Each upstream LoggedInState becomes exactly one Boolean, so repeated states emit repeated
     * values.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(IsUserLoggedInChangesCollector(collector))
    }
}
