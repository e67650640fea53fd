/*
 * Two module-internal singleton events that enable or disable synchronization state.
 */
package com.syriren.makani.offlinemode

internal sealed interface SynchronizationStateEvent : OfflineModeEvent {

    object Enable : SynchronizationStateEvent

    object Disable : SynchronizationStateEvent
}
