/*
 * Maps a flow of store profiles to domain profiles. Each collection subscribes to the source and
 * converts every emitted value through ObserveProfileCollector.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.domain.user.Profile
import com.syriren.makani.store.Profile as StoreProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserRepositoryImplObserveProfileInlinedMapClosure(
    private val source: Flow<StoreProfile?>,
) : Flow<Profile?> {
    override suspend fun collect(collector: FlowCollector<Profile?>) {
        // The source is collected anew on each collect call.
        source.collect(ObserveProfileCollector(collector))
    }
}
