/*
 * Maps the sheet's current value to an analytics screen by enum ordinal and reports it through
 * ScreenLogger; ordinals 1 and 2 share PlaceDetails, 3 gets PlaceDetailsExpanded, and any other
 * ordinal logs nothing.
 */
package com.syriren.makani.poi

import com.syriren.makani.analytics.AnalyticsScreen
import com.syriren.makani.analytics.ScreenLogger
import com.syriren.makani.compose.BottomSheetState

internal class ScreenLogEffect(
    private val view: PoiComposeView,
    private val sheetState: BottomSheetState,
) {
    suspend operator fun invoke() {
        // log the screen that matches the sheet's current position
        when (sheetState.currentValue.ordinal) {
            1, 2 -> ScreenLogger.setScreen(AnalyticsScreen.PlaceDetails)
            3 -> ScreenLogger.setScreen(AnalyticsScreen.PlaceDetailsExpanded)
        }
    }
}
