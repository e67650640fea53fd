/*
 * Supplies the shared EditProfilePresenter for a view, keyed by key and kept in the activity's
 * retainer. Each call reuses or creates the presenter, bumps its attach counter and hands that
 * counter to a new attach-state listener on the view.
 */
package com.syriren.makani.editprofile

import android.view.View
import com.syriren.makani.curatedreviews.PresenterRegistry
import com.syriren.profile.edit.presenter.EditProfilePresenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenters
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider

class EditProfileScreenSpecialInlinedSharedPresenterDefaultClosure(
    val view: View,
    val key: String,
    val provider: Provider<EditProfilePresenter>,
) :
    Function0<EditProfilePresenter> {
    override fun invoke(): EditProfilePresenter {
        val activity = view.findActivity()
        // Throws unless the view's activity implements HasRetainer.
        val retainer = (activity as? HasRetainer)?.retainer ?: throw UnsupportedOperationException(
            "Activity does not implement HasRetainer interface",
        )
        // On a miss in presenters, the retainer is asked for key, with a fallback built from the
        // provider, and the result is registered with a fresh zero counter.
        val (attachCounter, presenter) = presenters[key] ?: run {
            val presenter = retainer.loadOrElse(key, EditProfileScreenSpecialInlinedSharedPresenterDefaultClosure1x1(provider))
            PresenterRegistry.register(AtomicInteger(), presenter, presenters, key)
        }
        // Each call counts once and adds its own listener, which shares this counter.
        attachCounter.incrementAndGet()
        view.addOnAttachStateChangeListener(
            PresenterAttachListener(
                attachCounter,
                retainer,
                key,
                presenter,
                view,
            ),
        )
        return presenter as EditProfilePresenter
    }
}
