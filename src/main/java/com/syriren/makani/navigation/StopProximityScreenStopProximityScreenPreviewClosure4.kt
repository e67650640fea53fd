/*
 * Renders StopProximityScreen with StopDirection.Right and the no-op preview callbacks. When the
 * composer returns a ScopeUpdateScope, it passes that scope a new instance of this closure
 * carrying the same flags, so the preview can be run again with identical arguments.
 */
package com.syriren.makani.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import com.syriren.makani.domain.navigation.StopDirection

internal class StopProximityScreenStopProximityScreenPreviewClosure4(@JvmField val changedFlags: Int) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The captured flags are used instead of the changed argument, with bit 0 forced on.
        val flags: Int = changedFlags or 1
        val restartComposer: Composer = composer.o(1593062240)
        if (flags != 0 || !restartComposer.r()) {
            StopProximityScreen(
                StopDirection.Right, StopProximityScreenStopProximityScreenPreviewClosure,
                StopProximityScreenStopProximityScreenPreviewClosure2, StopProximityScreenStopProximityScreenPreviewClosure3,
                restartComposer, 6)
        } else {
            restartComposer.z()
        }
        val scope: ScopeUpdateScope? = restartComposer.v()
        if (scope != null) {
            // The new closure gets the flags that already have bit 0 set, so repeated runs keep
            // that bit.
            scope.a(StopProximityScreenStopProximityScreenPreviewClosure4(flags))
        }
    }
}
