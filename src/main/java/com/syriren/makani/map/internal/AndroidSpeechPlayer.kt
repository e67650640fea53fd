/*
 * Wraps an Android TextToSpeech engine and exposes, as a state flow, whether voice output is
 * enabled. The engine's init callback and setMuted both recompute that flag from readiness and the
 * mute state, so the outcome does not depend on which of them runs first.
 */
package com.syriren.makani.map.internal

import android.content.Context
import android.speech.tts.TextToSpeech
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale

/**
 * Speaks the navigation's voice instructions in [languageCode]. [speaking] tells whether instructions are spoken:
 * once the text-to-speech engine is ready and while they are not muted.
 */
internal class AndroidSpeechPlayer(
    context: Context,
    val languageCode: String,
    private var isMuted: Boolean = false,
) {
    val tts = TextToSpeech(context, TtsInitListener(this))
    var ready = false
        private set
    /**
     * Holds false until the init callback reports success; it reflects readiness and mute state,
     * not whether audio is currently playing.
     */
    private val speakingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val speaking: StateFlow<Boolean> = speakingState

    private class TtsInitListener(
        private val player: AndroidSpeechPlayer
    ) : TextToSpeech.OnInitListener {
        override fun onInit(status: Int) {
            val isSuccess = status == TextToSpeech.SUCCESS
            player.ready = isSuccess
            if (isSuccess) {
                player.tts.language = Locale(player.languageCode)
            }
            player.speakingState.value = player.ready && !player.isMuted
        }
    }

    fun setMuted(isMuted: Boolean) {
        // Stops any ongoing utterance before muting; unmuting does not restart it.
        if (isMuted) stop()
        this.isMuted = isMuted
        speakingState.value = ready && !isMuted
    }

    fun stop() {
        if (tts.isSpeaking) {
            tts.stop()
        }
    }

    fun shutdown() {
        tts.stop()
        tts.shutdown()
    }

}
