/*
 * Callback that opens the review screen with no index, passing null.
 */
package com.syriren.makani.poi

internal class PoiComposeViewReviewSectionClosure1x2(
    private val view: PoiComposeView
) : () -> Unit {
    override fun invoke() {
        view.openReviewScreen(null)
    }
}
