/*
 * Suspend block that collects the presenter's UI models and renders each one on the screen.
 */
package com.syriren.makani.main

import kotlinx.coroutines.flow.collectLatest

internal class MainScreenOnAttachedToWindowClosure2x6x1(
  private val screen: MainScreen,
) : suspend () -> Unit {

  override suspend operator fun invoke() {
    // collectLatest cancels an unfinished render call when a newer model arrives.
    screen.presenter.models.collectLatest(MainScreenOnAttachedUiModelCollector(screen))
  }
}
