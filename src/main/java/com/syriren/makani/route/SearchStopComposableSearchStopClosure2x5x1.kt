package com.syriren.makani.route

import com.syriren.makani.directionsearch.DirectionSearchResult

// Passes the captured result to the function, ignoring the argument.
internal class SearchStopComposableSearchStopClosure2x5x1(
    val function: (DirectionSearchResult) -> Unit,
    val result: DirectionSearchResult,
) : (DirectionSearchResult) -> Unit {
    /**
     * The incoming argument is discarded, so every call passes the result fixed at construction.
     */
    override fun invoke(it: DirectionSearchResult) = function(result)
}
