/*
 * Callback that calls k() on the view backstack reached from the held screen.
 */
package com.syriren.makani.route

import com.syriren.makani.common.simplestack.getViewBackstack

class EditRouteScreenTopAppBarClosure1x1(private val screen: EditRouteScreen) : () -> Unit {

    override fun invoke() {
        screen.getViewBackstack().k()
    }
}
