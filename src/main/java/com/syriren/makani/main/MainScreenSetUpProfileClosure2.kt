/*
 * Suspends for the first model the presenter emits and maps its offlineHintMode to a view id
 * through mapHintModeToViewId.
 */
package com.syriren.makani.main

import kotlinx.coroutines.flow.first

internal class MainScreenSetUpProfileClosure2(private val screen: MainScreen) : suspend (Unit) -> Int {

    override suspend fun invoke(unit: Unit): Int = with(screen) {
        presenter.models
            .first()
            .offlineHintMode
            .mapHintModeToViewId()
    }
}
