/*
 * Calls screen.BottomViews again with the captured callback, animatable and flags whenever it is
 * invoked with a composer; the int given at call time is ignored, and the stored flags are passed
 * with their lowest bit set.
 */
package com.syriren.makani.route

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composer

internal class EditRouteScreenBottomViewsClosure4(
    private val screen: EditRouteScreen,
    private val callback: (Int) -> Unit,
    private val offsetAnimatable: Animatable<Float, *>,
    private val changedFlags: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, otherChangedFlags: Int) =
        screen.BottomViews(callback, offsetAnimatable, composer, changedFlags or 1)
}
