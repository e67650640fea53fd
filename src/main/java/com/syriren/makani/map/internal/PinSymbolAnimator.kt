/*
 * Builds ValueAnimators that change a pin symbol's icon size and push every frame to the
 * SymbolManager. The last animator for each pin is kept, so a new one cancels the previous one.
 * Callers must start the returned animator themselves.
 */
package com.syriren.makani.map.internal

import android.animation.ValueAnimator
import com.syriren.makani.domain.pin.PinId
import com.mapbox.mapboxsdk.plugins.annotation.Symbol
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager

/**
 * Animates the icon size of the pins' symbols; a new animation of a pin replaces the one still running.
 */
internal class PinSymbolAnimator(private val symbolManager: SymbolManager) {

    private val animatorsByPinId = mutableMapOf<PinId, ValueAnimator>()

    fun createAnimator(
        symbol: Symbol,
        sizes: ClosedFloatingPointRange<Float>,
        duration: Long,
        pinId: PinId,
    ): ValueAnimator {
        // Cancelling the old animator stops its updates, so two animators never write the same
        // symbol's size.
        animatorsByPinId.remove(pinId)?.cancel()
        return ValueAnimator.ofFloat(sizes.start, sizes.endInclusive).apply {
            // A negative duration is clamped to 0, which ValueAnimator accepts; a negative value
            // would make it throw.
            this.duration = duration.coerceAtLeast(0L)
            addUpdateListener { animator ->
                symbol.iconSize = animator.animatedValue as Float
                symbolManager.update(symbol)
            }
            // A finished animator stays in the map until the same pin receives a new one.
            animatorsByPinId[pinId] = this
        }
    }
}
