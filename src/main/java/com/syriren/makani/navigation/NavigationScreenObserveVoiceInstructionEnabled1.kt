/*
 * Collects the interactor's start flow and forwards each Boolean to onEnabledChanged while the
 * caller's coroutine runs.
 */
package com.syriren.makani.navigation

import kotlinx.coroutines.flow.collect

class NavigationScreenObserveVoiceInstructionEnabled1 (
  private val screen: NavigationScreen,
  private val onEnabledChanged: (Boolean) -> Unit,
) {
  suspend operator fun invoke() {
    screen.interactor.start().collect {
      onEnabledChanged(it)
    }
  }
}
