/*
 * Lays out a draggable sheet inside the available height. Dp anchors, measured up from the bottom,
 * become pixel offsets from the top, and the swipeable modifier snaps between them. The sheet
 * reports its measured height back through a remembered state, so an infinite anchor resolves to
 * the sheet's own height, capped at the container height. The anchor values are written into the
 * state after composition. rememberBottomSheetState keeps that state across recreation through its
 * saver.
 */
package com.syriren.makani.compose

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.material.BottomSheetScaffoldDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheet(
    modifier: Modifier = Modifier,
    state: BottomSheetState = rememberBottomSheetState(initialValue = BottomSheetValue.Collapsed),
    enabled: Boolean = true,
    shape: Shape = bottomSheetShape(state),
    elevation: Dp = BottomSheetScaffoldDefaults.SheetElevation,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(backgroundColor),
    anchors: Map<Dp, BottomSheetValue> = mapOf(
        Dp(0f) to BottomSheetValue.Hidden,
        Dp(BottomSheetScaffoldDefaults.SheetPeekHeight.value) to BottomSheetValue.Collapsed,
        Dp(Float.POSITIVE_INFINITY) to BottomSheetValue.Expanded,
    ),
    content: @Composable () -> Unit,
) {
    // Offsets are measured from the top of this box, so its maximum height in pixels is the
    // baseline from which every anchor is subtracted.
    BoxWithConstraints(modifier = modifier) {
        val fullHeight = constraints.maxHeight.toFloat()
        // Holds the sheet's measured height. It starts at the full height, so before the first
        // layout an infinite anchor maps to offset 0.
        var peekHeight = remember { mutableStateOf(fullHeight) }
        val density = LocalDensity.current

        // An infinite anchor stands for the measured height of the sheet.
        val newAnchors = anchors.entries.associate { (dp, value) ->
            val dpPx = when (dp.value) {
                Float.POSITIVE_INFINITY -> peekHeight.value
                else -> with(density) { dp.toPx() }
            }
            // Example: with fullHeight 2000px and density 2, a 56dp anchor gives 2000 - 112 = 1888
            // and 0dp gives 2000, which puts the sheet below the box. An infinite anchor with an
            // 800px sheet gives 1200.
            fullHeight - dpPx to value
        }

        // Only the first anchor key is checked, in the map's iteration order. With the default map
        // that key is 0dp, so no minimum height applies.
        val minHeight = anchors.keys.firstOrNull()?.let {
            if (it > Dp(0f)) it else null
        }

        Surface(
            modifier = Modifier
                .nestedScroll(state.nestedScrollConnection)
                .fillMaxWidth()
                .heightIn(min = minHeight ?: Dp.Unspecified)
                .offset {
                    // The offset is read inside the lambda, so changes during a drag move the
                    // sheet in the layout phase without recomposing it.
                    IntOffset(
                        0,
                        state.offset.value.roundToInt(),
                    )
                }
                .swipeable(
                    state = state,
                    anchors = newAnchors,
                    orientation = Orientation.Vertical,
                    enabled = enabled,
                    thresholds = { _, _ -> BottomSheetThresholdConfig },
                    resistance = null,
                )
                .onGloballyPositioned { coordinates ->
                    peekHeight.value = coordinates.size.height.toFloat().coerceAtMost(fullHeight)
                },
            shape = shape,
            color = backgroundColor,
            contentColor = contentColor,
            elevation = elevation,
            content = content,
        )
        val anchorValues = newAnchors.values.toList()
        // Keyed on the list of values, so this reruns when anchors are added, removed or
        // reordered, but not when only their pixel positions change.
        LaunchedEffect(anchorValues) {
            state.availableValues.value = anchorValues
        }
    }
}

@Composable
fun rememberBottomSheetState(
    initialValue: BottomSheetValue = BottomSheetValue.Collapsed,
    animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
    confirmStateChange: (BottomSheetValue) -> Boolean = { true },
): BottomSheetState {
    // The state is saved and restored through the saver. A different animationSpec discards the
    // saved state and builds a new one.
    return rememberSaveable(
        animationSpec,
        saver = BottomSheetState.Saver(animationSpec, confirmStateChange),
    ) {
        // Runs only when there is no saved state or animationSpec has changed.
        BottomSheetState(initialValue, animationSpec, confirmStateChange)
    }
}
