/*
 * Suspend callback that passes each main UI model to the screen for rendering.
 */
package com.syriren.makani.main

internal class MainScreenOnAttachedUiModelCollector(
  private val screen: MainScreen
) : suspend (MainUiModel) -> Unit {

  override suspend operator fun invoke(uiModel: MainUiModel) {
    screen.renderUiModel(uiModel)
  }
}
