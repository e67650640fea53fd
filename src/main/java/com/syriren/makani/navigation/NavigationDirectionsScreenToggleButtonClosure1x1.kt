/*
 * Composable icon content that draws one of two drawable resources depending on the selected flag,
 * with the given description for accessibility.
 */
package com.syriren.makani.navigation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.w
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

internal class NavigationDirectionsScreenToggleButtonClosure1x1(
  private val selected: Boolean,
  @DrawableRes private val selectedIconId: Int,
  @DrawableRes private val unselectedIconId: Int,
  private val description: String,
  // change flags of the enclosing composable call
  private val changedFlags: Int
) : @Composable () -> Unit {
  @Composable
  override operator fun invoke() {
    Icon(
      painter = painterResource(
        if (selected) {
          selectedIconId
        } else {
          unselectedIconId
        }
      ),
      contentDescription = description,
      modifier = Modifier.w(),
      tint = Color.h
    )
  }
}
