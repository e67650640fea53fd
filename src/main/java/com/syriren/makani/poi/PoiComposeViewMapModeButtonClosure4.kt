/*
 * Calls the view's MapModeButton composable again with the arguments captured when this object was
 * built.
 */
package com.syriren.makani.poi

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.syriren.makani.compose.BottomSheetState
import com.zhuinden.simplestack.Backstack

internal class PoiComposeViewMapModeButtonClosure4(
    private val view: PoiComposeView,
    private val scope: BoxScope,
    private val backstack: Backstack,
    private val visibleState: State<Boolean>,
    private val sheetState: BottomSheetState,
    private val flagsA: Int,
    private val flagsB: Int,
    private val flagsC: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed value given to invoke is ignored. flagsC is passed with its lowest bit
        // forced on, and flagsA and flagsB are passed as captured.
        view.MapModeButton(
            scope,
            backstack,
            visibleState,
            sheetState,
            flagsA,
            flagsB,
            composer,
            flagsC or 0b1,
        )
    }
}
