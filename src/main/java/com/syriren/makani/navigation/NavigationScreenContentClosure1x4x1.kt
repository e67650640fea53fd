/*
 * Callback that sets the shared destination-reached flag to true; nothing here ever clears it.
 */
package com.syriren.makani.navigation

import androidx.compose.runtime.MutableState

internal class NavigationScreenContentClosure1x4x1(
    private val destinationReached: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        destinationReached.value = true
    }
}
