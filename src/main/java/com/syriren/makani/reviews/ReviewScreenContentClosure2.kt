/*
 * A stateless String callback that discards its argument and has no effect.
 */
package com.syriren.makani.reviews

internal object ReviewScreenContentClosure2 : Function1<String, Unit> {
    override fun invoke(it: String) {
    }
}
