/*
 * Holds an optional value of type M and produces a T carrying a replaced value.
 */
package com.syriren.makani.common

interface Promptable<T, M> {
    val value: M?
    fun withValue(newValue: M?): T
}
