/*
 * A second no-op Function0 that the preview passes to StopProximityScreen.
 */
package com.syriren.makani.navigation

internal object StopProximityScreenStopProximityScreenPreviewClosure2 : Function0<Unit> {
    override fun invoke() { }
}
