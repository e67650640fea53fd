/*
 * Suspending callback that starts a collapse animation when the P check on collapseJob passes,
 * then suspends until collapseJob finishes.
 */
package com.syriren.makani.search

internal class SearchResultsScreenSetUpSearchInAreaClosure2(
    private val screen: SearchResultsScreen
) : suspend (Unit) -> Unit {

    override suspend fun invoke(unit: Unit) {
        if (screen.collapseJob.P()) {
            screen.collapseJob = screen.launchCollapseAnimation()
        }
        screen.collapseJob.join()
    }
}
