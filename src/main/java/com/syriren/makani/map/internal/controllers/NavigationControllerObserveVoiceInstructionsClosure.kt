package com.syriren.makani.map.internal.controllers

import android.speech.tts.TextToSpeech
import com.syriren.makani.map.internal.voiceInstructions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion

/**
 * Observes voice instructions during navigation and triggers speech playback.
 */
internal class NavigationControllerObserveVoiceInstructionsClosure(
    private val controller: NavigationController
) : suspend (CoroutineScope) -> Unit {

    /**
     * Asynchronously observes voice instruction updates during navigation.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Wait for the navigation instance to be ready
        controller.navigationDeferred.await().run {

            // Chain together several operations on the flow of voice instructions
            voiceInstructions()
                // Add an operation to be executed when the flow is complete (either completes normally or is cancelled)
                .onCompletion {
                    // Stop the speech player when the flow is complete
                    controller.speechPlayer.value?.stop()
                }
                // Collect each voice instruction emitted by the flow
                .collect { voiceInstructions ->

                    // Access the current speech player
                    controller.speechPlayer.value?.let { speechPlayer ->

                        // Check if the instruction has text content
                        voiceInstructions.takeIf { it.text.isNotEmpty() }
                            // Check if the speech player is ready to speak
                            ?.takeIf { speechPlayer.speakingState.value && !speechPlayer.ready }
                            // Start speaking the voice instruction using the speech player
                            ?.also { voiceInstruction ->

                                // Speak the voice instruction using the speech player
                                speechPlayer.tts.speak(
                                    voiceInstruction.text,
                                    TextToSpeech.QUEUE_ADD,
                                    null,
                                    "default_id"
                                )

                            }

                    }

                }

        }
    }
}
