/*
 * A stateless no-argument callback with an empty body; invoking it has no effect.
 */
package com.syriren.makani.reviews

internal object ReviewScreenContentClosure4 : Function0<Unit> {
    override fun invoke() {
    }
}
