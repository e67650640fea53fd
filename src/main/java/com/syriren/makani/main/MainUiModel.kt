package com.syriren.makani.main

data class MainUiModel(
    val pins: Collection<Pin> = listOf(),
    val offlineHintMode: OfflineHintMode = OfflineHintMode.Skipped
)
