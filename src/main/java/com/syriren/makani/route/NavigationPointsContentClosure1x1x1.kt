/*
 * Click handler that asks the view's backstack to go back one screen.
 */
package com.syriren.makani.route

import com.syriren.makani.common.simplestack.getViewBackstack

internal class NavigationPointsContentClosure1x1x1(private val points: NavigationPoints) : () -> Unit {
    override fun invoke() {
        points.getViewBackstack().goBack()
    }
}
