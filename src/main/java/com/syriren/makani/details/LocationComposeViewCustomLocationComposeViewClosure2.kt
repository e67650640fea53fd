package com.syriren.makani.details

import androidx.compose.runtime.Composable

// Restarts CustomLocationComposeView on recomposition; changed holds the caller's change flags.
internal class LocationComposeViewCustomLocationComposeViewClosure2(
    private val view: LocationComposeView,
    private val changed: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Delegates straight to the view and holds no state besides changed.
        view.CustomLocationComposeView()
    }
}
