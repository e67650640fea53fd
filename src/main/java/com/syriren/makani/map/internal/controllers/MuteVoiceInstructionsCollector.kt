package com.syriren.makani.map.internal.controllers

import com.syriren.makani.map.internal.AndroidSpeechPlayer
import kotlinx.coroutines.flow.FlowCollector

class MuteVoiceInstructionsCollector : FlowCollector<Pair<Boolean, AndroidSpeechPlayer>> {

    var collector: FlowCollector<Unit>? = null

    override suspend fun emit(value: Pair<Boolean, AndroidSpeechPlayer>) {
        val (mute, speechPlayer) = value

        if (mute) speechPlayer.stop()

        speechPlayer.ready = mute

        collector!!.emit(Unit)
    }
}
