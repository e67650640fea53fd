/*
 * Main screen state: the shown pins and offline hint, defaulting to empty and skipped.
 */
package com.syriren.makani.main

import com.syriren.makani.domain.pin.Pin

data class MainUiModel(
    val pins: Collection<Pin> = listOf(),
    val offlineHintMode: OfflineHintMode = OfflineHintMode.Skipped
)
