/*
 * Flag strategy whose flow is a callback flow that sends the current isEnabled answer once. It
 * then stays open until the collector cancels.
 */
package com.syriren.makani.common.feature

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal class SharedPrefsFlagsStrategy : FlagsStrategy {
    override fun isEnabled(feature: Feature): Boolean = throw NullPointerException()

    override fun enabledFlow(feature: Feature): Flow<Boolean> = callbackFlow {
        send(isEnabled(feature))
        // Keeps the channel open until cancellation; callbackFlow fails if its block returns
        // without awaitClose.
        awaitClose()
    }
}
