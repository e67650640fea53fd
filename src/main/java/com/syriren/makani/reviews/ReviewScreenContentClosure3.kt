/*
 * A stateless no-argument callback whose invoke body is empty, so it does nothing.
 */
package com.syriren.makani.reviews

internal object ReviewScreenContentClosure3 : Function0<Unit> {
    override fun invoke() {
    }
}
