/*
 * Gets an EditReviewPresenter that views share under a string key. It finds the view's activity
 * and requires that activity to offer a retainer. It looks up the key in sharedPresenters, and
 * only when the key is absent does it load or build the presenter through the retainer and
 * register it with a new counter. Every call raises the counter and attaches a listener that holds
 * the counter, retainer, key, presenter and view.
 */
package com.syriren.makani.reviews

import android.view.View
import com.syriren.makani.curatedreviews.PresenterRegistry
import com.syriren.makani.review.presenter.EditReviewPresenter
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.sharedPresenters
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider

class ReviewScreenSpecialInlinedSharedPresenterDefaultClosure(
    val view: View,
    val key: String,
    val provider: Provider<*>,
) : () -> EditReviewPresenter {
    override fun invoke(): EditReviewPresenter {
        val activity = view.findActivity()

        // An activity that is not a HasRetainer makes this throw UnsupportedOperationException.
        val retainer = (activity as? HasRetainer)?.retainer
            ?: throw UnsupportedOperationException("Activity does not implement HasRetainer interface")

        // Presenters are shared per key and reference-counted across attached views.
        val (counter, presenter) = sharedPresenters[key] ?: run {

            val presenter: Presenter = retainer.loadOrElse(
                key,
                ReviewScreenSpecialInlinedSharedPresenterDefaultClosure1x1(provider),
            )

            PresenterRegistry.register(AtomicInteger(), presenter, sharedPresenters, key)
        }


        // The counter rises once per call, so two views using one key bring it to 2.
        counter.incrementAndGet()

        view.addOnAttachStateChangeListener(
            ReviewScreenSpecialInlinedSharedPresenterDefaultClosure1x2(
                counter,
                retainer,
                key,
                presenter,
                view,
            ),
        )

        return presenter as EditReviewPresenter
    }
}
