/*
 * Zero-argument function object whose invoke always throws NullPointerException.
 */
package com.syriren.makani

class MainActivitySpecialInlinedViewModelsClosure protected constructor() : () -> Any? {
    override fun invoke(): Any? = throw NullPointerException()
}
