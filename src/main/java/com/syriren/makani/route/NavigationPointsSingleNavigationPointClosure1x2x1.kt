/*
 * Size callback that stores IntSize.b of the packed size in a MutableState, where readers observe
 * it.
 */
package com.syriren.makani.route

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class NavigationPointsSingleNavigationPointClosure1x2x1(private val state: MutableState<Int>) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        state.value = IntSize.b(size.packedValue)
    }
}
