/*
 * Passes OfflineModeScreenKey to l on the screen's view backstack each time it is invoked; the
 * Unit argument is ignored.
 */
package com.syriren.makani.main

import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.offlinemode.OfflineModeScreenKey

internal class MainScreenSetUpOfflineErrorClosure1x2(private val screen: MainScreen) : suspend (Unit) -> Unit {

    override suspend fun invoke(unit: Unit) {
        screen.getViewBackstack().l(OfflineModeScreenKey)
    }
}
