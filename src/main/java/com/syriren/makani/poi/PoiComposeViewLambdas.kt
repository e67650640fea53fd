/*
 * Holds composable lambdas as object-level values, so every caller passes the same lambda
 * instance. One is a button label showing the write-review text in the theme's button style. The
 * other is a loading indicator that fills the width at a fixed 120 dp height.
 */
package com.syriren.makani.poi

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syriren.makani.common.style.MakaniTheme
import com.syriren.makani.compose.LoadingIndicator

internal object PoiComposeViewLambdas {
  val textButtonLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.poi_write_review), style = MakaniTheme.typography.button)
  }

  val loadingIndicator: @Composable () -> Unit = {
    LoadingIndicator(Modifier.fillMaxWidth().height(120.dp))
  }
}
