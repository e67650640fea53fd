/*
 * Creates a new mutable integer state holding 1 on each call.
 */
package com.syriren.makani.poi

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object PoiComposeViewPoiComposeViewClosure1x1 : () -> MutableState<Int> {
override fun invoke(): MutableState<Int> = mutableStateOf(1)
}
