/*
 * Computes map insets from three measured heights and passes them to onInsets; the CoroutineScope
 * it receives is not used. The heights are read from MutableState when the block runs, so they are
 * the last values written.
 */
package com.syriren.makani.navigation

import androidx.compose.runtime.MutableState
import com.syriren.makani.map.interactors.directions.MapInsets
import kotlinx.coroutines.CoroutineScope

internal class StopProximityScreenStopProximityScreenClosure2x1x1(
    @JvmField val onInsets: Function1<MapInsets, Unit>,
    @JvmField val topHeight: MutableState<Int>,
    @JvmField val totalHeight: MutableState<Int>,
    @JvmField val bottomHeight: MutableState<Int>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The top inset takes 80% of the free height between the top and bottom parts.
        val base: Double = topHeight.value.toDouble()
        // Example: top 100, total 1000 and bottom 300 leave 600 free; 600 × 0.8 + 100 = 580. toInt
        // truncates, and if top plus bottom exceed total, the result drops below topHeight.
        val top: Double = (totalHeight.value - bottomHeight.value - topHeight.value) * 0.8 + base
        onInsets.invoke(
            MapInsets(
                0,
                top.toInt(),
                0,
                bottomHeight.value,
            )
        )
    }
}
