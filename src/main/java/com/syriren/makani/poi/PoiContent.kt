/*
 * Composes the place-details screen as a top app bar row over the bottom-sheet content, with both
 * sharing one scroll state, one details state and the sheet state. Height callbacks from the sheet
 * content write three saved heights, which rebuild a FloatingButtonOffset whose sum is passed back
 * into that same content. Four launched effects then react to close requests, poi presence, the
 * sheet position together with the review-prompt flag, and the sheet position alone for analytics.
 */
package com.syriren.makani.poi

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import com.syriren.makani.compose.BottomSheetState

internal class PoiContent(
    private val view: PoiComposeView,
    private val sheetState: BottomSheetState,
) {
    @Composable
    operator fun invoke() {
        // These heights survive configuration changes through rememberSaveable; each starts at 0
        // until the sheet content reports a value through its callbacks.
        val sheetExpandedDp = rememberSaveable {
            mutableStateOf(0)
        }
        val sheetCollapsedDp = rememberSaveable {
            mutableStateOf(0)
        }
        val extraOffset = rememberSaveable {
            mutableStateOf(0)
        }
        val contentHeight = remember {
            mutableStateOf(0)
        }

        // the floating button offset is the sum of the three saved heights
        val floatingButtonOffset = remember(
            sheetExpandedDp.value,
            sheetCollapsedDp.value,
            extraOffset.value,
        ) {
            // Rebuilt whenever any of the three heights changes; for example 300, 120 and 40 give
            // an invoke result of 460.
            FloatingButtonOffset(
                baseOffset = sheetExpandedDp.value,
                scrollOffset = sheetCollapsedDp.value,
                extraOffset = extraOffset.value,
            )
        }
        // The offset object is itself the derived calculation, so reading the value at the sheet
        // content call yields the current sum.
        val floatingButtonOffsetState = derivedStateOf(floatingButtonOffset)

        // One scroll state is handed to both the top bar and the sheet content so they observe the
        // same scroll position.
        val scrollState = rememberScrollState()

        val detailsPresenter = view.poiDetailsPresenter.value
        // Until the presenter's flow emits, the screen renders with a default PoiDetailsUiModel.
        val detailsState = detailsPresenter.uiModels().collectAsState(
            PoiDetailsUiModel(),
        )

        Column(
            modifier = Modifier,
        ) {
            Row(
                modifier = Modifier,
            ) {
                view.PoiTopAppBar(
                    detailsState = detailsState,
                    scrollState = scrollState,
                    sheetState = sheetState,
                )
            }
            Row(
                modifier = Modifier,
            ) {
                BoxWithConstraints(
                    modifier = Modifier.fillMaxWidth().onSizeChanged {
                        contentHeight.value = it.height
                    },
                ) {
                    view.bottomSheetContent(
                        detailsState = detailsState,
                        sheetState = sheetState,
                        scrollState = scrollState,
                        onExpandedViewHeight = {
                            sheetExpandedDp.value = it
                        },
                        onCollapsedViewHeight = {
                            sheetCollapsedDp.value = it
                        },
                        onSheetHeight = {
                            extraOffset.value = it
                        },
                        floatingButtonOffset = floatingButtonOffsetState.value,
                    )
                }
            }
        }

        LaunchedEffect(view.closeRequested.value) {
            closeRequestEffect(
                view = view,
                sheetState = sheetState,
            )
        }

        // Keyed on Unit, so it starts once when this content enters composition and keeps
        // collecting until it leaves.
        LaunchedEffect(Unit) {
            FloatingButtonVisibilityEffect(
                state = detailsState,
                sheetState = sheetState,
                view = view,
            ).invoke()
        }
        // Restarts on a change to either key, so HideSheetEffect rechecks both conditions with
        // their latest values.
        LaunchedEffect(sheetState.currentValue, view.reviewPromptShown.value) {
            HideSheetEffect(
                sheetState = sheetState,
                view = view,
            ).invoke()
        }
        LaunchedEffect(sheetState.currentValue) {
            ScreenLogEffect(
                view = view,
                sheetState = sheetState,
            ).invoke()
        }
    }
}
