/*
 * Builds and shows a confirmation dialog whose two buttons complete a deferred boolean, true for
 * the positive button and false for the negative. The deferred is returned wrapped in a
 * CoroutineDialog so a coroutine can await the choice.
 */
package com.syriren.makani.favorites

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syriren.makani.common.CoroutineDialog
import kotlinx.coroutines.CompletableDeferred

object RemoveFavoriteDialogFactory {
    fun createDialog(context: Context) : CoroutineDialog {
        val deferred = CompletableDeferred<Boolean>()

        MaterialAlertDialogBuilder(context)
            .setCancelable(false)
            .setTitle(R.string.removeFavoriteTitle)
            .setMessage(R.string.removeFavoriteMessage)
            .setPositiveButton(R.string.removeFavoritePositiveButton) { _, _ ->
                deferred.complete(true)
            }
            .setNegativeButton(R.string.removeFavoriteNegativeButton) { _, _ ->
                deferred.complete(false)
            }
            .show()

        return CoroutineDialog(deferred)
    }
}
