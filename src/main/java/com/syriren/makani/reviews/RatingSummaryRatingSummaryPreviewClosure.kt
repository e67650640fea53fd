/*
 * Restartable preview body that draws RatingSummary with a sample rating inside a restart group.
 */
package com.syriren.makani.reviews

import androidx.compose.runtime.Composer

import com.syriren.makani.domain.poi.Rating

internal class RatingSummaryRatingSummaryPreviewClosure(private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        val restartComposer = composer.startRestartGroup(874270171)
        RatingSummary(rating = Rating(3.51, 3))
        // It registers a fresh copy of itself as the update scope so Compose can rerun this body
        // on recomposition.
        restartComposer.endRestartGroup()?.updateScope(RatingSummaryRatingSummaryPreviewClosure(changed or 1))
    }
}
