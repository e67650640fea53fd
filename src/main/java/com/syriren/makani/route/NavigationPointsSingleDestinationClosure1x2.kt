/*
 * Click handler that opens stop search with 0, the Directions source, this screen's
 * directionsScreenKeyHash and an empty query string.
 */
package com.syriren.makani.route

import com.syriren.makani.common.simplestack.getViewBackstack

internal class NavigationPointsSingleDestinationClosure1x2(private val points: NavigationPoints) : () -> Unit {
    override fun invoke() {
        points.getViewBackstack().goTo(SearchStopScreenKey(0, SearchStopScreenKey.Source.Directions, points.directionsScreenKeyHash(), ""))
    }
}
