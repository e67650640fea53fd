/*
 * Calls TopBar with the stored back-click callback, the composer and the stored flags with bit 0
 * set.
 */
package com.syriren.makani.reviews

import androidx.compose.runtime.Composer

internal class ReviewScreenTopBarClosure2(
    val onBackClick: () -> Unit,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        recomposeFlags: Int,
    ) {
        TopBar(onBackClick, composer, changed or 1)
    }
}
