/*
 * A (String) -> Unit callback that ignores its argument and does nothing.
 */
package com.syriren.makani.common.style

internal object WidgetsTextBoxClosure : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
