/*
 * Supplies a shared EditProfilePresenter for a view, keyed by a string. It looks up the hosting
 * activity's retainer, then reuses the key's entry in the shared presenters map or builds one. A
 * new presenter is loaded through the retainer, with a provider-backed closure as the fallback,
 * and registered with a fresh counter. Each call then counts this view as one more user and
 * attaches a PresenterDetachListener that releases the presenter later.
 */
package com.syriren.makani.profile

import android.view.View
import com.syriren.makani.curatedreviews.PresenterRegistry
import com.syriren.profile.edit.presenter.EditProfilePresenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenters
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider

class AvatarPreviewScreenSpecialInlinedSharedPresenterDefaultClosure(private val view: View,
                      private val key : String,
                      private val provider : Provider<*>): Function0<EditProfilePresenter> {

    override fun invoke(): EditProfilePresenter{
        val activity = view.findActivity()
        val retainerActivity = activity as? HasRetainer
        // Fails fast when the activity is not a HasRetainer, because the retainer is needed both
        // to load the presenter and to keep it on detach.
        val retainer = retainerActivity?.retainer ?: throw
        UnsupportedOperationException("Activity does not implement HasRetainer interface")
        var pair = presenters.get(key)
        if (pair == null) {
            val presenter = retainer.loadOrElse(key, AvatarPreviewScreenSpecialInlinedSharedPresenterDefaultClosure1x1(provider))
            pair = PresenterRegistry.register(AtomicInteger(), presenter, presenters, key)
        }
        val (activeCount, presenter) = pair
        // Counts one more view using this presenter; the listener decrements this counter, and
        // only the last detach releases the presenter.
        activeCount.incrementAndGet()
        view.addOnAttachStateChangeListener(
            PresenterDetachListener(
                activeCount,
                retainer,
                key,
                presenter,
                view
            )
        )
        return presenter as EditProfilePresenter
    }
}
