/*
 * Click handler that goes to an EditRouteScreenKey carrying this screen's directionsScreenKeyHash,
 * as NavigationPointsMultipleDestinationsClosure does.
 */
package com.syriren.makani.route

import com.syriren.makani.common.simplestack.getViewBackstack

internal class SingleDestinationEdit(private val points: NavigationPoints) : () -> Unit {
    override fun invoke() {
        points.getViewBackstack().goTo(EditRouteScreenKey(points.directionsScreenKeyHash()))
    }
}
