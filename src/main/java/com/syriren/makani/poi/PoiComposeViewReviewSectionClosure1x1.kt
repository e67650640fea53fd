/*
 * Callback that opens the review screen at the given review index.
 */
package com.syriren.makani.poi

internal class PoiComposeViewReviewSectionClosure1x1(
    private val view: PoiComposeView
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        view.openReviewScreen(index)
    }
}
