/*
 * Closed set of offline mode events, each carrying the OfflineComponent it acts on.
 */
package com.syriren.makani.offlinemode

import com.syriren.makani.domain.offline.OfflineComponent

sealed interface OfflineModeEvent {

    class Synchronize(val component: OfflineComponent) : OfflineModeEvent
    class Retry(val component: OfflineComponent) : OfflineModeEvent
}
