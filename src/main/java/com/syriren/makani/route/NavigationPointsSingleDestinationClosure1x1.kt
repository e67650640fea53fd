/*
 * Row-item content that builds a column by hand from three children: a spacer, the icon chosen
 * from the model's source, and a spacer filled with the theme background. The Int argument is read
 * as pixels, converted to Dp through LocalDensity, and given to SizeKt.e for the column's
 * modifier. Every group and node opened on the composer is closed in reverse order before
 * returning.
 */
package com.syriren.makani.route

import androidx.compose.animation.d_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource

import com.syriren.makani.common.style.MakaniTheme
import com.syriren.makani.directions.presenter.DirectionsUiModel

internal class NavigationPointsSingleDestinationClosure1x1(private val points: NavigationPoints, private val model: DirectionsUiModel) : (RowScope, Int, Composer, Int) -> Unit {
    override fun invoke(rowScope: RowScope, i: Int, composer: Composer, changed: Int) {
        var changed2 = changed
        // When the caller's flags hold nothing for i, the composer is asked whether i changed, and
        // the answer is folded into changed2 for the skip test.
        if (changed and 112 == 0) {
            changed2 = changed2 or if (composer.changed(i)) 32 else 16
        }
        if (changed2 and 721 xor 144 != 0 || !composer.skipping) {
            val modifier = Modifier
            val columnModifier = SizeKt.e(modifier, 0f, composer.consume(LocalDensity).toDp(i), 1)
            composer.startReplaceableGroup(-1113031299)
            val measurePolicy = columnMeasurePolicy(Arrangement.g, Alignment.Companion.o, composer, 0)
            composer.startReplaceableGroup(1376089335)
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val factory = ComposeUiNode.Constructor
            // The materializer applies columnModifier to the node, and it runs only after the
            // policy, density and layout direction are set.
            val skippableUpdate = materializerOf(columnModifier)
            // Emits the column's layout node: create or reuse it, then apply its settings
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A node is created only while inserting; on later passes the existing node is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(density, ComposeUiNode.SetDensity)
            val updater = d_2.a(composer, layoutDirection, ComposeUiNode.SetLayoutDirection, composer, "composer", composer)
            (skippableUpdate as ComposableLambdaImpl).invoke(updater, composer, 0)
            // These two groups wrap the children and are closed before endNode, so the children
            // are emitted inside the node.
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(276693241)
            Spacer(SizeKt.p(modifier, 3f), composer, 6)
            Icon(
                painterResource(NavigationPoints.iconFor(points, model.source), composer, 0),
                null,
                null,
                Color.h,
                composer,
                56,
                4
            )
            val tint = MakaniTheme.currentColors(composer).background
            // RoundedCornerShape(100) gives 100 percent corners, so this spacer is fully rounded.
            Spacer(SizeKt.p(modifier, 3f).background(tint, RoundedCornerShape(100)), composer, 0)
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // Closes the node from startReusableNode; the two ends after it match the groups
            // opened before the node.
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
