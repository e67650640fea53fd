/*
 * Collects the interactor's selectNextRoute flow and passes each NavigationUpdate to onUpdate,
 * suspending until collection ends.
 */
package com.syriren.makani.navigation

import com.syriren.makani.map.interactors.navigation.NavigationUpdate
import kotlinx.coroutines.flow.collect

class NavigationScreenObserveNavigationUpdates1 (
  private val screen: NavigationScreen,
  private val onUpdate: (NavigationUpdate) -> Unit,
) {
  suspend operator fun invoke() {
    screen.interactor.selectNextRoute().collect {
      onUpdate(it)
    }
  }
}
