/*
 * Composable modifier transform that adds window-inset padding, with the top edge applied
 * explicitly, after whatever the incoming modifier already holds; as a singleton it serves
 * wherever a composable Modifier-to-Modifier function is expected.
 */
package com.syriren.makani.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

/** Pads a modifier by the window insets provided through [LocalWindowInsets]. */
object NavigationDirectionsScreenClosure : @Composable (Modifier) -> Modifier {
  @Composable
  override fun invoke(modifier: Modifier): Modifier =
    modifier.padding(
      rememberInsetsPaddingValues(
        LocalWindowInsets.current.d(),
        applyTop = true
      )
    )
}
