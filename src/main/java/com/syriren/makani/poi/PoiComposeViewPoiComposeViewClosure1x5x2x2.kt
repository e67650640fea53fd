/*
 * Composes the place sheet's overlay inside a box-with-constraints scope: the map-mode and
 * user-location buttons, then a bottom sheet anchored by the captured offsets and padding. It
 * skips when the composer reports no change, and hands the sheet body to SheetBodyContent with the
 * captured states, callbacks and sizes.
 */
package com.syriren.makani.poi

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.compose.BottomSheet
import com.syriren.makani.compose.BottomSheetState
import com.syriren.makani.compose.BottomSheetValue
import com.syriren.makani.compose.bottomSheetShape
import com.syriren.makani.compose.isLightTheme

internal class PoiComposeViewPoiComposeViewClosure1x5x2x2(private val view: PoiComposeView, private val sheetState: BottomSheetState, private val sheetHeightMode: Int, private val flags: Int, private val scrollState: ScrollState, private val maxHeightState: State<*>, private val halfExpandedOffset: Int, private val collapsedOffset: Int, private val padding: Int, private val visibleState: State<*>, private val onDismiss: (Any?) -> Unit, private val onExpand: (Any?) -> Unit, private val onCollapse: (Any?) -> Unit) :
Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
@OptIn(InternalComposeApi::class)
override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
var dirty = changed
// When the incoming flags hold no bits under 0xE, the composer is asked whether the scope changed,
// and 4 or 2 is OR'ed in; the skip test below reads these bits.
if ((dirty and 0xE) == 0) {
dirty = dirty or (if (composer.changed(scope)) 4 else 2)
}
if ((dirty and 0x5B) == 0x12 && composer.skipping) {
composer.skipToGroupEnd()
} else {
// Both buttons get the same arguments, and the max-height state is cast to Number on each read,
// which throws if it holds anything else.
view.mapModeButton(scope, getViewBackstack(view), view.closeRequested, sheetState, sheetHeightMode, (maxHeightState.value as Number).toInt(), composer, (dirty and 0xE)
or 0x200040 or ((flags shl 9) and 0x1C00))
view.userLocationButton(scope, getViewBackstack(view), view.closeRequested, sheetState, sheetHeightMode, (maxHeightState.value as Number).toInt(), composer, (dirty and 0xE)
or 0x200040 or ((flags shl 9) and 0x1C00))
val sheetElevation = isLightTheme(MaterialTheme, composer)
val density = composer.consume(LocalDensity)
// Example: offsets 200 and 100 with padding 50 put Collapsed at 300 px and HalfExpanded at 350 px,
// each converted to dp. With padding 0 those two keys are equal, and mapOf keeps the later
// Collapsed entry.
val collapsedHeight = halfExpandedOffset + collapsedOffset
// Sheet anchors by offset from the bottom
val anchors = mapOf(
with(density) { (padding + collapsedHeight).toDp() } to BottomSheetValue.HalfExpanded,
Dp(0f) to BottomSheetValue.Hidden,
with(density) { collapsedHeight.toDp() } to BottomSheetValue.Collapsed,
Dp.Infinity to BottomSheetValue.Expanded,
)
val shape = bottomSheetShape(sheetState, scrollState)
BottomSheet(null, sheetState, false, shape, sheetElevation, 0L, 0L, anchors,
composableLambda(composer, -819902016, true, SheetBodyContent(view, visibleState, sheetState, scrollState, onDismiss, onExpand, onCollapse, halfExpandedOffset, collapsedOffset, sheetHeightMode, padding, flags)), composer, ((flags shl 3) and 0x70)
or 0x7000000, 101)
}
}
}
