/*
 * Scrolls the results list to position 0 only when consuming the model's scroll-to-top signal
 * returns non-null.
 */
package com.syriren.makani.search

class ScrollToTopRunnable(
    val model: SearchUiModel,
    val screen: SearchScreen
) : Runnable {

    override fun run() {
        if (this.model.scrollToTop.consume() != null) {
            this.screen.binding.resultsList.scrollToPosition(0)
        }
    }
}
