/*
 * Animates the offset to 0 when the screen's panel is visible and to 1 otherwise with a default
 * tween, suspending until the animation ends or is cancelled; the scope argument is unused.
 */
package com.syriren.makani.route

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.TweenSpec
import kotlinx.coroutines.CoroutineScope

internal class EditRouteScreenEditRouteClosure4(
    private val offsetAnimatable: Animatable<Float, *>,
    private val screen: EditRouteScreen,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val target = if (screen.isPanelVisible()) 0f else 1f
        offsetAnimatable.animateTo(target, TweenSpec())
    }
}
