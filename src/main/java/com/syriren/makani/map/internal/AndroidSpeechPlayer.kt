package com.syriren.makani.map.internal

import android.content.Context
import android.speech.tts.TextToSpeech
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale

internal class AndroidSpeechPlayer(
    context: Context,
    private val languageCode: String
) {
    private val tts = TextToSpeech(context, TtsInitListener(this))
    private var ready = false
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
        }
    }

    fun stop() {
        if (tts.isSpeaking) {
            tts.stop()
        }
    }

}
