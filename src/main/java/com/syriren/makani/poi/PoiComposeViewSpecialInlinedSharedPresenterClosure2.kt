/*
 * Returns the presenter that views share under one key, creating it on the first request from the
 * activity's retainer, which returns a retained instance or else one built from the provider. Each
 * call increments the shared use count and adds an attach-state listener holding the count,
 * retainer, key and presenter.
 */
package com.syriren.makani.poi

import android.view.View
import com.syriren.makani.review.presenter.MyReviewPresenter
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenters
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider

class PoiComposeViewSpecialInlinedSharedPresenterClosure2(
    private val view: View,
    private val key: String,
    private val provider: Provider<Presenter>
) :
    () -> MyReviewPresenter {

    public override fun invoke() : MyReviewPresenter {
        val activity = view.findActivity()
        if (activity !is HasRetainer) {
            throw UnsupportedOperationException("Activity does not implement HasRetainer interface")
        }

        val retainer = activity.retainer ?: throw UnsupportedOperationException(
            "Activity does not implement HasRetainer interface"
        )
        val pair = presenters.getOrPut(key) {
            val presenter: Presenter = retainer.loadOrElse(key, PoiComposeViewSpecialInlinedSharedPresenterClosure2x1(provider))
            AtomicInteger() to presenter
        }

        val (counts, presenter) = pair
        counts.incrementAndGet()

        view.addOnAttachStateChangeListener(
            PoiComposeViewSpecialInlinedSharedPresenterClosure2x2(
                counts,
                retainer,
                key,
                presenter,
                view
            )
        )
        // Throws ClassCastException if another caller stored a different presenter type under this
        // key.
        return presenter as MyReviewPresenter
    }
}
