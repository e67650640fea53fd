/*
 * Lays out a map-mode button and a user-location button above a bottom sheet of location details,
 * all fed from the presenter's model flow. The root Box's measured height becomes the buttons'
 * headerHeight. Three effects link the sheet to the view. When sheetVisible turns true, the sheet
 * hides. When a custom location appears, the sheet expands after the backstack transition. When
 * the sheet reaches Hidden, k() is called on the view backstack.
 */
package com.syriren.makani.details

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syriren.makani.common.simplestack.doOnTransitionEnd
import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.compose.BottomSheet
import com.syriren.makani.compose.BottomSheetValue
import com.syriren.makani.compose.rememberBottomSheetState
import com.syriren.makani.compose.sheetElevation
import com.syriren.makani.customlocation.LocationDetailsUiModel

/**
 * Implements a composable function type holding the view, so an instance can be passed wherever
 * composable content is expected.
 */
internal class LocationComposeViewCustomLocationComposeViewClosure(
    private val view: LocationComposeView
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Starts at 0, so the buttons get headerHeight 0 until the Box is first measured.
        val (bottomInset, setBottomInset) = remember { mutableStateOf(0) }

        val bottomSheetState =
            rememberBottomSheetState(initialValue = BottomSheetValue.Hidden)

        // An empty LocationDetailsUiModel stands in until the flow emits, so uiModel.value is
        // never null.
        val uiModel = view.presenter.models.collectAsState(initial = LocationDetailsUiModel())

        // Keeps the measured height of the whole view as the bottom inset for the buttons.
        val onSizeChanged = remember(setBottomInset) {
            LocationComposeViewCustomLocationComposeViewClosure1x2x1(setBottomInset)
        }

        Box(modifier = Modifier.fillMaxSize().onSizeChanged(onSizeChanged)) {
            with(view) {
                MapModeButton(
                    backstack = view.getViewBackstack(),
                    sheetVisible = view.sheetVisible,
                    bottomSheetState = bottomSheetState,
                    headerHeight = bottomInset
                )
                UserLocationButton(
                    backstack = view.getViewBackstack(),
                    sheetVisible = view.sheetVisible,
                    bottomSheetState = bottomSheetState,
                    headerHeight = bottomInset
                )
            }

            // With only these two anchors the sheet rests either fully hidden or expanded.
            BottomSheet(
                sheetState = bottomSheetState,
                elevation = MaterialTheme.sheetElevation,
                anchors = mapOf(
                    0.dp to BottomSheetValue.Hidden,
                    Dp.Infinity to BottomSheetValue.Expanded
                ),
                content = LocationComposeViewCustomLocationComposeViewClosure1x3x1(view, uiModel)
            )
        }

        // Keyed on the flag, so this re-runs on every flip, but only a true value acts.
        LaunchedEffect(view.sheetVisible.value) {
            if (view.sheetVisible.value) {
                bottomSheetState.animateToAllowed(BottomSheetValue.Hidden)
            }
        }

        LaunchedEffect(uiModel.value.customLocation) {
            // The check is repeated inside the callback because the model and sheet may have
            // changed by the time the transition ends.
            view.getViewBackstack().doOnTransitionEnd {
                if (uiModel.value.customLocation != null &&
                    bottomSheetState.currentValue == BottomSheetValue.Hidden
                ) {
                    bottomSheetState.animateToAllowed(BottomSheetValue.Expanded)
                }
            }
        }

        // Keyed on the Boolean, so this runs at each change of hidden-ness, including first
        // composition, where the sheet starts Hidden.
        LaunchedEffect(bottomSheetState.currentValue == BottomSheetValue.Hidden) {
            if (bottomSheetState.currentValue == BottomSheetValue.Hidden) {
                view.getViewBackstack().k()
            }
        }
    }
}
