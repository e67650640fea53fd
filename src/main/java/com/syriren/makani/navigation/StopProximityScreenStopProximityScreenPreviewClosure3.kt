/*
 * A no-op insets callback, so the preview discards every MapInsets it is sent.
 */
package com.syriren.makani.navigation

import com.syriren.makani.map.interactors.directions.MapInsets

internal object StopProximityScreenStopProximityScreenPreviewClosure3 : Function1<MapInsets, Unit> {
    override fun invoke(insets: MapInsets) { }
}
