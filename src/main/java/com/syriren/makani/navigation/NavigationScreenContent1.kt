/*
 * Renders the navigation screen from several sources: presenter UI models, the latest navigation
 * update, two voice-instruction flags and a destination-reached flag. LaunchedEffect blocks fill
 * these states from the screen's observers. Each recomposition passes the current update to
 * DetectRouteEvents, whose callback sets the destination flag. The same state objects go to
 * NavigationContent so it can read them and write to them. It optionally shows location accuracy
 * and shows the voice instruction overlay while it is visible.
 */
package com.syriren.makani.navigation

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.common.style.MakaniSpacing
import com.syriren.makani.common.style.MakaniTheme
import com.syriren.makani.map.interactors.navigation.NavigationUpdate
import com.syriren.makani.navigation.presenter.NavigationUiModel

class NavigationScreenContent1 (private val screen: NavigationScreen) {

  @Composable
  operator fun invoke() {
    val navigation by screen.presenter.models.collectAsState(NavigationUiModel())
    // Plain remember, so after recreation this falls back to Loading until the next update
    // arrives.
    val updates = remember { mutableStateOf<NavigationUpdate>(NavigationUpdate.Loading) }
    // Saveable flags survive recreation; the observer below writes both from the same emission.
    val voiceInstructionsEnabled = rememberSaveable { mutableStateOf(false) }
    val voiceInstructionsOn = rememberSaveable { mutableStateOf(false) }
    val isDestinationReached = rememberSaveable { mutableStateOf(false) }

    // Shows the current location accuracy
    if (Feature.ShowLocationAccuracy.isEnabled) {
      // Starts as null, so the text below is empty until the first emission.
      val update by screen.interactor.observeUpdates().collectAsState(null)
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .padding(MakaniSpacing.contentPadding),
        contentAlignment = Alignment.Center
      ) {
        // Shows the string form of the update's second component, or an empty string while it is
        // null.
        Text(
          text = update?.second?.toString().orEmpty(),
          color = MakaniTheme.currentColors.textColor,
        )
      }
    }

    // Keyed on the interactor, so both observers restart if it changes and stop when this leaves
    // composition.
    LaunchedEffect(screen.interactor) {
      screen.observeNavigationUpdates(this) { update ->
        updates.value = update
      }

      screen.observeVoiceInstructionEnabled(this) {
        voiceInstructionsEnabled.value = it
        // Every emission overwrites voiceInstructionsOn, so any change made to it elsewhere lasts
        // only until the next emission.
        voiceInstructionsOn.value = it
      }
    }

    // Keyed on the flag's value, so this restarts each time the flag flips; the state object
    // itself is passed so it can be written.
    LaunchedEffect(isDestinationReached.value) {
      screen.observeIsDestinationReached(this, isDestinationReached)
    }

    // The lambda is remembered against the state object, so the same callback instance is reused
    // across recompositions.
    screen.DetectRouteEvents(updates.value, remember(isDestinationReached) {
      { isDestinationReached.value = true }
    })

    with(screen) {
      // Visibility follows screen.isOverlayVisible; with(screen) is needed to resolve
      // VoiceInstructionContainer against the screen.
      AnimatedVisibility(visible = screen.isOverlayVisible.value) {
        VoiceInstructionContainer(uiModel = navigation)()
      }
    }

    // Back presses inside NavigationContent are dispatched through the screen as the owner.
    CompositionLocalProvider(
      LocalOnBackPressedDispatcherOwner provides screen
    ) {
      NavigationContent(
        uiModel = navigation,
        update = updates,
        isVoiceInstructionEnabled = voiceInstructionsEnabled,
        isDestinationReached = isDestinationReached,
        isVoiceInstructionOn = voiceInstructionsOn,
        actionsListener = screen,
      )()
    }
  }
}
