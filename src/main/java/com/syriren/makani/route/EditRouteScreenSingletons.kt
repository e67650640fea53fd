/*
 * Holds one prebuilt composable lambda that shows the R.string.crd_driver_text resource as text.
 * It is created once with a fixed key and stored in an object, so every reader gets the same
 * instance.
 */
package com.syriren.makani.route

import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.res.StringResources_androidKt

import com.syriren.makani.R

import kotlin.jvm.functions.Function2

internal object `ComposableSingletons$EditRouteScreenKt` {
  public val `lambda-1`: Function2<Composer, Int, Any?> =
      ComposableLambdaKt.composableLambdaInstance(-985543264, false) {
          c: Composer, `$changed`: Int ->
        if ((`$changed` and 0b1011 xor 0b0010) != 0 || !c.r()) {
          TextKt.c(
            StringResources_androidKt.b(R.string.crd_driver_text, c),
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            1,
            null,
            null,
            c,
            0,
            3136,
            57342
          )
        } else {
          c.z()
        }
      }
}
