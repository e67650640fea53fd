/*
 * Factory returning a new MutableState<Boolean> that starts true; each call makes a separate,
 * unshared holder.
 */
package com.syriren.makani.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object NavigationScreenContentVoiceInstructionsOnClosure1x2 : () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true)
    }
}
