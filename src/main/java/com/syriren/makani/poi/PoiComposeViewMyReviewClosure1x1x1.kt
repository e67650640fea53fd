/*
 * Asks the user to confirm deleting their review and, once they confirm, sends a delete event to
 * the review presenter.
 */
package com.syriren.makani.poi

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syriren.makani.R
import com.syriren.makani.common.CoroutineDialog
import com.syriren.makani.favorites.DialogResultListener
import com.syriren.makani.review.presenter.MyReviewEvent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

internal class PoiComposeViewMyReviewClosure1x1x1(
    private val view: PoiComposeView,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The dialog is not cancelable, so back presses and outside taps do not dismiss it. Both
        // buttons pass the same deferred to DialogResultListener, with 2 for delete and 3 for
        // cancel.
        val dialog = CompletableDeferred<Boolean>().let { deferred ->
            MaterialAlertDialogBuilder(view.context)
                .setCancelable(false)
                .setTitle(R.string.my_review_delete_title)
                .setMessage(R.string.my_review_delete_description)
                .setPositiveButton(R.string.delete, DialogResultListener(deferred, 2))
                .setNegativeButton(R.string.cancel, DialogResultListener(deferred, 3))
                .show()
            CoroutineDialog(deferred)
        }

        // Suspends this coroutine until the dialog gives its result; only true sends
        // MyReviewEvent.Delete, and any other result leaves the review as it is.
        val result = dialog.await()

        if (result) {
            view.myReviewPresenter.sendEvents(MyReviewEvent.Delete)
        }
    }
}
