/*
 * Forwards only the height of each reported size to the given callback, dropping the width.
 */
package com.syriren.makani.route

import androidx.compose.ui.unit.IntSize

internal class EditRouteScreenBottomViewsClosure3x5x1(private val callback: (Int) -> Unit) : Function1<IntSize, Unit> {
    override fun invoke(size: IntSize) {
        callback(size.height)
    }
}
