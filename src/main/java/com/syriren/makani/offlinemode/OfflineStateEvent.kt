/*
 * Two singleton events, one to enable offline state, one to disable.
 */
package com.syriren.makani.offlinemode

sealed interface OfflineStateEvent : OfflineModeEvent {

    object Enable : OfflineStateEvent

    object Disable : OfflineStateEvent
}
