/*
 * Returns the current place-details model, reading the state on each call.
 */
package com.syriren.makani.poi

import androidx.compose.runtime.State

internal class PoiComposeViewPoiComposeViewClosure1x7x1(private val state: State<PoiDetailsUiModel>) :
() -> PoiDetailsUiModel {
override fun invoke(): PoiDetailsUiModel = state.value
}
