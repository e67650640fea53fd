/*
 * Suspends until the screen's transitionActive flow emits false, then reports to the presenter
 * that the downloaded hint was shown, so the event follows the animation.
 */
package com.syriren.makani.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class MainScreenRenderUiModelClosure2(private val screen: MainScreen) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Wait until the motion transition has completed.
        screen.transitionActive.first { !it }
        screen.presenter.sendEvents(OfflineEvent.DownloadedHintShown)
    }
}
