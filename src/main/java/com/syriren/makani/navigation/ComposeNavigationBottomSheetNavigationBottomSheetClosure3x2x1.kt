/*
 * Adapts a MutableState<Int> into an Int callback: each call writes the value, so composables that
 * read it recompose.
 */
package com.syriren.makani.navigation

import androidx.compose.runtime.MutableState

internal class ComposeNavigationBottomSheetNavigationBottomSheetClosure3x2x1(private val state: MutableState<Int>) : (Int) -> Unit {
    public override fun invoke(value: Int) {
        this.state.value = value
    }
}
