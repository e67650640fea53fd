/*
 * Calls the optional click handler if one was given; with null, the click does nothing.
 */
package com.syriren.makani.route

internal class EditRouteScreenCrossIconClosure1x1(private val onClick: (() -> Unit)?) : Function0<Unit> {
    override fun invoke() {
        onClick?.invoke()
    }
}
