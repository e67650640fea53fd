/*
 * A stateless Int callback that ignores its argument and does nothing.
 */
package com.syriren.makani.reviews

internal object ReviewScreenContentClosure : Function1<Int, Unit> {
    override fun invoke(it: Int) {
    }
}
