/*
 * Resumes the suspended dialog wait with false when the dialog is dismissed.
 */
package com.syriren.makani.profile

import android.content.DialogInterface

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class HomeScreenConfirmedWithDialogClosure2x3(
    private val continuation: CancellableContinuation<Boolean>,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // Dismissing without confirming counts as a refusal.
        if (continuation.isActive) {
            // The isActive check skips this when a click has already resumed or cancelled the
            // continuation, because a second resume would throw.
            continuation.resume(value = false)
        }
    }
}
