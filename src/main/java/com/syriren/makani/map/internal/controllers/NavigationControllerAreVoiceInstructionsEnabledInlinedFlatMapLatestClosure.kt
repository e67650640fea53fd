package com.syriren.makani.map.internal.controllers

import com.syriren.makani.map.internal.AndroidSpeechPlayer
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class NavigationControllerAreVoiceInstructionsEnabledInlinedFlatMapLatestClosure :
    suspend (FlowCollector<Boolean>, AndroidSpeechPlayer) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Boolean>, player: AndroidSpeechPlayer) {
        collector.emitAll(player.speaking)
    }
}
