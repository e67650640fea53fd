/*
 * Calls Loading again on the captured column scope with the composer and the stored flags with the
 * lowest bit set.
 */
package com.syriren.makani.reviews

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer

internal class ReviewScreenLoadingClosure(
    val scope: ColumnScope,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        recomposeFlags: Int,
    ) {
        Loading(scope, composer, changed or 1)
    }
}
