package com.syriren.makani.common

interface Promptable<T : Promptable<T, M>, M> {
    val value: M?
    fun withValue(newValue: M?): T
}
