package com.syriren.makani.discovery

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object DiscoveryScreenContentIsSearchFocusedStateClosure1x3x1 : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
