/*
 * Click handler that opens stop search with 1, the Directions source, this screen's
 * directionsScreenKeyHash and the captured query text.
 */
package com.syriren.makani.route

import com.syriren.makani.common.simplestack.getViewBackstack

internal class NavigationPointsSingleDestinationClosure1x4(private val points: NavigationPoints, private val query: String) : () -> Unit {
    override fun invoke() {
        points.getViewBackstack().goTo(SearchStopScreenKey(1, SearchStopScreenKey.Source.Directions, points.directionsScreenKeyHash(), query))
    }
}
