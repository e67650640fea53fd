/*
 * Holds shared composable lambdas: one shows LoadingIndicator, the other draws nothing.
 */
package com.syriren.makani.compose

import androidx.compose.runtime.Composable

object ComposableSingletonsLoadingComponent {
  val loadingIndicatorContent: @Composable () -> Unit = {
    LoadingIndicator()
  }

  val emptyContent: @Composable () -> Unit = {}
}
