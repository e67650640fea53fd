/*
 * Shows a confirmation dialog for clearing offline data and turns the user's button choice into a
 * value that coroutines can await.
 */
package com.syriren.makani.offlinemode

import android.content.Context

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syriren.makani.R
import com.syriren.makani.common.CoroutineDialog

import kotlinx.coroutines.CompletableDeferred

object ClearOfflineDataDialogFactory {

    fun createDialog(context: Context): CoroutineDialog {
        val result = CompletableDeferred<Boolean>()
        MaterialAlertDialogBuilder(context).apply {
            // The dialog cannot be dismissed without a button press, so one of the two handlers
            // always completes the deferred and awaiting code is not left suspended.
            setCancelable(false)
            setTitle(R.string.clear_data_title)
            setMessage(R.string.clear_data_message)
            setPositiveButton(R.string.clear_data_clear_all) { _, _ -> result.complete(true) }
            setNegativeButton(R.string.clear_data_cancel) { _, _ -> result.complete(false) }
            show()
        }
        // The dialog is already on screen here, so callers only await this result.
        return CoroutineDialog(result)
    }
}
