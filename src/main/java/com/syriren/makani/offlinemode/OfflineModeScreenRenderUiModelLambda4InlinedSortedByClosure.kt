package com.syriren.makani.offlinemode

import com.syriren.makani.domain.offline.OfflineComponent

// Orders pairs by the offline component they hold first.
class OfflineModeScreenRenderUiModelLambda4InlinedSortedByClosure : Comparator<Pair<*, *>> {
    override fun compare(o1: Pair<*, *>, o2: Pair<*, *>): Int {
        // Both pairs must hold an OfflineComponent first, or the cast throws ClassCastException.
        return compareValues(o1.first as OfflineComponent, o2.first as OfflineComponent)
    }
}
