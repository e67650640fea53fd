/*
 * Copies the height of each reported IntSize into a shared MutableState and drops the width, so
 * readers see the latest height.
 */
package com.syriren.makani.route

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class EditRouteScreenEditRouteClosure2x1x1x1(private val heightState: MutableState<Int>) : Function1<IntSize, Unit> {
    override fun invoke(size: IntSize) {
        heightState.value = size.height
    }
}
