/*
 * A no-op zero-argument callback for any () -> Unit slot.
 */
package com.syriren.makani.route

// Does nothing.
internal object SearchStopComposableSearchStopClosure : () -> Unit {
    override fun invoke() = Unit
}
