/*
 * Emits a row holding DirectionIcon followed by DirectionText for the captured direction.
 * MakaniTheme's normal spacing pads the row, and the same value also goes into the icon's own
 * modifier. The changed argument, together with composer.r(), decides whether the whole body is
 * skipped. Otherwise the row's measure policy, density and layout direction are passed to the
 * composer before the two children are emitted, and a fixed run of calls follows them.
 */
package com.syriren.makani.navigation

import androidx.compose.animation.d_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.syriren.makani.common.style.MakaniTheme
import com.syriren.makani.domain.navigation.StopDirection

internal class StopProximityScreenTopViewClosure(
    @JvmField val direction: StopDirection,
    @JvmField val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Example: 0xb keeps bits 0, 1 and 3, and the test is zero only when they equal 2. changed
        // = 2 or 6 leaves the choice to composer.r(), while changed = 3 gives 3 xor 2 = 1, so the
        // body always runs.
        if (((changed and 0xb) xor 2) == 0 && composer.r()) {
            composer.z()
        } else {
            val companion: Modifier.Companion = Modifier.Companion
            val fillWidth: Modifier = SizeKt.h(companion, 0f, 1)
            val spacing: Float = MakaniTheme.spacing.normal
            val padded: Modifier = PaddingKt.e(fillWidth, spacing)
            val vertical: Alignment.Vertical = Alignment.Companion.l
            val stopDirection: StopDirection = direction
            val flags: Int = changedFlags
            // Row layout: icon followed by the direction text.
            composer.e(-1989997546)
            val measurePolicy: MeasurePolicy = RowKt.a(Arrangement.b, vertical, composer, 0)
            composer.e(1376089335)
            val density: Density = composer.A(CompositionLocalsKt.e) as Density
            val layoutDirection: LayoutDirection = composer.A(CompositionLocalsKt.i) as LayoutDirection
            val factory = ComposeUiNode.Companion.b
            val content = LayoutKt.a(padded)
            if (composer.t() !is Applier<*>) {
                ComposablesKt.b()
            }
            composer.q()
            if (composer.l()) {
                composer.w(factory)
            } else {
                composer.E()
            }
            composer.s()
            // The measure policy, density and layout direction go to the composer in that order,
            // each with its own ComposeUiNode key, before content is invoked.
            Updater.b(composer, measurePolicy, ComposeUiNode.Companion.e)
            Updater.b(composer, density, ComposeUiNode.Companion.d)
            val updater = d_2.a(composer, layoutDirection, ComposeUiNode.Companion.f, composer, "composer", composer)
            content.invoke(updater, composer, 0)
            composer.e(2058660585)
            composer.e(-326682743)
            DirectionIcon(PaddingKt.i(companion, 0f, 0f, spacing, 0f, 11), composer, 0, 0)
            // Uses the captured changedFlags, not the changed argument. Example: 48 shr 3 = 6 and
            // 6 and 0xe = 6, so bit 0 is always cleared; DirectionIcon, by contrast, gets 0 for
            // both of its flag arguments.
            DirectionText(stopDirection, composer, flags shr 3 and 0xe)
            composer.K()
            composer.K()
            composer.L()
            composer.K()
            composer.K()
        }
    }
}
