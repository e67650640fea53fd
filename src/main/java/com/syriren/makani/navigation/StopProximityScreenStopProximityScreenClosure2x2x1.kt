/*
 * Copies the reported height into the shared MutableState and drops the width, so later reads get
 * the newest measurement.
 */
package com.syriren.makani.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class StopProximityScreenStopProximityScreenClosure2x2x1(
    @JvmField val heightState: MutableState<Int>,
) : Function1<IntSize, Unit> {
    override fun invoke(size: IntSize) {
        heightState.value = size.height
    }
}
