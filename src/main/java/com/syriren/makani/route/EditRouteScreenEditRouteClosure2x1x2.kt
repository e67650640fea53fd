/*
 * Turns a stored height and an animatable's current value into an upward IntOffset, shifting
 * content up by that fraction of its height.
 */
package com.syriren.makani.route

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class EditRouteScreenEditRouteClosure2x1x2(
    private val offsetAnimatable: Animatable<Float, *>,
    private val sizeState: MutableState<Int>,
) : Function1<Density, IntOffset> {
    override fun invoke(density: Density): IntOffset {
        val height = sizeState.value
        // Example: height 200 and value 0.5 give IntOffset(0, -100); the product is truncated
        // before negation, and density is unused.
        return IntOffset(
            0,
            -(height.toFloat() * offsetAnimatable.value).toInt(),
        )
    }
}
