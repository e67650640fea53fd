/*
 * Holds three prebuilt composable lambdas for route point rows. Two of them take only a RowScope
 * and each draws one icon, pin_alt or route_entry_alt. The third also takes navPointNumber and
 * builds a column around route_entry_alt. All three share one pattern: a bitmask check on the
 * incoming changed flags decides whether the content is emitted or $composer.z() is called
 * instead. The third lambda sizes its column from navPointNumber, opens keyed groups, passes the
 * measure policy, density and layout direction on, emits its children and closes the groups in
 * reverse order.
 */
package com.syriren.makani.route

import androidx.compose.animation.d_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.IconKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

import com.syriren.makani.R
import com.syriren.makani.common.style.MakaniTheme

import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4

internal object `ComposableSingletons$NavigationPointsKt` {
  /**
   * Masking with 0b1010001 and xoring with 0b0010000 gives zero only when 0b0010000 is the only
   * masked bit set. For example, $changed = 16 leaves the choice to $composer.r(), while 17 or 0
   * always draws the pin_alt icon.
   */
  public val `lambda-1`: Function3<RowScope, Composer, Int, Any?> =
      ComposableLambdaKt.composableLambdaInstance(-985536655, false) {
          `$this$MultipleNavigationPoint`: RowScope,
          `$composer`: Composer,
          `$changed`: Int ->
        if ((`$changed` and 0b1010001 xor 0b0010000) != 0 || !`$composer`.r()) {
          IconKt.a(
            PainterResources_androidKt.a(R.drawable.pin_alt, `$composer`, 0),
            null,
            null,
            Color.h,
            `$composer`,
            56,
            4
          )
        } else {
          `$composer`.z()
        }
      }

  /**
   * Same check and icon call as lambda-1; only the drawable differs, route_entry_alt instead of
   * pin_alt.
   */
  public val `lambda-2`: Function3<RowScope, Composer, Int, Any?> =
      ComposableLambdaKt.composableLambdaInstance(-985536135, false) {
          `$this$MultipleNavigationPoint`: RowScope,
          `$composer`: Composer,
          `$changed`: Int ->
        if ((`$changed` and 0b1010001 xor 0b0010000) != 0 || !`$composer`.r()) {
          IconKt.a(
            PainterResources_androidKt.a(R.drawable.route_entry_alt, `$composer`, 0),
            null,
            null,
            Color.h,
            `$composer`,
            56,
            4
          )
        } else {
          `$composer`.z()
        }
      }

  public val `lambda-3`: Function4<RowScope, Int, Composer, Int, Any?> =
      ComposableLambdaKt.composableLambdaInstance(-985534903, false) {
          `$this$SingleNavigationPoint`: RowScope,
          navPointNumber: Int,
          `$composer`: Composer,
          `$changed`: Int ->
        var `$dirty`: Int = `$changed`
        // Bits for navPointNumber are filled in only when $changed leaves 0b01110000 clear: a true
        // result from $composer.i(navPointNumber) adds 32, otherwise 16.
        if (`$changed` and 0b01110000 == 0) {
          `$dirty` =
            `$dirty` or (if (`$composer`.i(navPointNumber)) 0b0000000000000000000000000100000 else 0b0000000000000000000000000010000)
        }
        // With $dirty = 16, masking with 0b1011010001 (721) keeps 16 and xoring with 144 gives
        // 128, so the column is built. Only a $dirty whose masked bits equal 144 hands the choice
        // to $composer.r().
        if (`$dirty` and 0b1011010001 xor 0b0010010000 != 0 || !`$composer`.r()) {
          val companion = Modifier.Companion
          // The column's size depends on navPointNumber, read through the Density provided by
          // CompositionLocalsKt.e, so the same number can give a different size when that Density
          // differs.
          val `this_$iv`: Modifier =
              SizeKt.e(
                companion,
                0.0f,
                (`$composer`.A(CompositionLocalsKt.e) as Density).W(navPointNumber),
                1
              )
          // Column layout: a small dot, the route icon and a spacer
          `$composer`.e(-1113031299)
          val policy = ColumnKt.a(Arrangement.g, Alignment.Companion.o, `$composer`, 0)
          `$composer`.e(1376089335)
          val density = `$composer`.A(CompositionLocalsKt.e) as Density
          val direction = `$composer`.A(CompositionLocalsKt.i) as LayoutDirection
          val factory = ComposeUiNode.Companion.b
          val function = LayoutKt.a(`this_$iv`)
          if (`$composer`.t() !is Applier<*>) {
            ComposablesKt.b()
          }
          `$composer`.q()
          // factory is handed to w only when l() is true; otherwise E() is called, and s() follows
          // in both cases.
          if (`$composer`.l()) {
            `$composer`.w(factory)
          } else {
            `$composer`.E()
          }
          `$composer`.s()
          // The measure policy, density and layout direction are each paired with their own
          // ComposeUiNode.Companion member (e, d and f) before function, built from the sized
          // modifier, is invoked with the result.
          Updater.b(`$composer`, policy, ComposeUiNode.Companion.e)
          Updater.b(`$composer`, density, ComposeUiNode.Companion.d)
          val updater =
              d_2.a(`$composer`, direction, ComposeUiNode.Companion.f, `$composer`, "composer", `$composer`)
          function.invoke(updater, `$composer`, 0)
          `$composer`.e(2058660585)
          `$composer`.e(276693241)
          // Both spacers use dotSize, so the icon has equal 3f gaps above and below it; only the
          // upper one is filled with the theme's primary color.
          val dotSize = 3f
          SpacerKt.a(
            BackgroundKt.a(
              SizeKt.p(companion, dotSize),
              MakaniTheme.colors(`$composer`).primary,
              RoundedCornerShapeKt.a(100)
            ),
            `$composer`,
            0
          )
          IconKt.a(
            PainterResources_androidKt.a(R.drawable.route_entry_alt, `$composer`, 0),
            null,
            null,
            Color.h,
            `$composer`,
            56,
            4
          )
          SpacerKt.a(SizeKt.p(companion, dotSize), `$composer`, 6)
          // The four e(key) calls above are matched here by four K() calls, with L() between the
          // second and third. Adding or removing one group call means its partner must change too.
          `$composer`.K()
          `$composer`.K()
          `$composer`.L()
          `$composer`.K()
          `$composer`.K()
        } else {
          `$composer`.z()
        }
      }
}
