/*
 * Callback object whose invocation does nothing.
 */
package com.syriren.makani.route

object EditRouteScreenTopViewsClosure : () -> Unit {
    override fun invoke() { }
}
