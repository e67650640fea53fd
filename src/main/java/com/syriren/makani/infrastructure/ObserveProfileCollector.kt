/*
 * Adapts a collector of domain profiles so it can collect store profiles, converting each emitted
 * value before passing it on.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.domain.user.Profile
import com.syriren.makani.infrastructure.mappers.toProfile
import com.syriren.makani.store.Profile as StoreProfile
import kotlinx.coroutines.flow.FlowCollector

class ObserveProfileCollector(
    private val collector: FlowCollector<Profile?>,
) : FlowCollector<StoreProfile?> {

    override suspend fun emit(value: StoreProfile?) {
        // Null is forwarded as null rather than converted.
        collector.emit(value?.let { Profile.toProfile(it) })
    }
}
