/*
 * Resumes a suspended yes-or-no wait with true when any button wired to this listener is clicked,
 * whatever the button index.
 */
package com.syriren.makani.profile

import android.content.DialogInterface

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class HomeScreenConfirmedWithDialogClosure2x1(
    private val continuation: CancellableContinuation<Boolean>,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        continuation.resume(value = true)
    }
}
