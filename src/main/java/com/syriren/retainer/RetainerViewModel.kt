/*
 * Wraps one Retainer in an AndroidX ViewModel, so items retained there live as long as that
 * ViewModel.
 */
package com.syriren.retainer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

public class RetainerViewModel : ViewModel() {
    public val retainer: Retainer = Retainer()

    public object Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class other than RetainerViewModel makes error() throw IllegalStateException.
            if (modelClass != RetainerViewModel::class.java) {
                error("Only 'RetainerViewModel' can be instantiated by this factory.")
            }
            return RetainerViewModel() as T
        }
    }
}
