/*
 * Implements Flow of Permission by overriding collect directly, under the same
 * experimental-coroutines opt-in as the channel code.
 */
package com.syriren.permissions

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@ExperimentalCoroutinesApi
@Suppress("EXPERIMENTAL_API_USAGE")
class PermissionsPermissionsInlinedFilterClosure : Flow<Permission> {
    override suspend fun collect(collector: FlowCollector<Permission>) {
        throw NullPointerException()
    }
}
