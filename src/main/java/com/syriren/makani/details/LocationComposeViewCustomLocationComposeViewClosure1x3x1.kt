/*
 * A composable function object that draws the given view's bottom sheet content from the captured
 * state whenever it is invoked.
 */
package com.syriren.makani.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class LocationComposeViewCustomLocationComposeViewClosure1x3x1(
    private val view: LocationComposeView,
    private val state: State<*>
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    view.BottomSheetContent(state)
  }
}
