/*
 * Returns the profile-menu presenter that views share under one key. The first caller for a key
 * loads a retained presenter, or builds one from the provider, and registers it in
 * sharedPresenters with a new count. Every caller then increments that count and attaches a detach
 * listener that later releases it. The activity must implement HasRetainer, or invoke throws
 * UnsupportedOperationException.
 */
package com.syriren.makani.profile

import android.view.View
import com.syriren.makani.curatedreviews.PresenterRegistry
import com.syriren.presentation.Presenter
import com.syriren.profile.presenter.ProfileMenuPresenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.sharedPresenters
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider

class ProfileMenuViewSpecialInlinedSharedPresenterDefaultClosure(
    private val view: View,
    private val key: String,
    private val provider: Provider<Presenter>
) : Function0<ProfileMenuPresenter> {

    override fun invoke(): ProfileMenuPresenter {
        val activity = view.findActivity()
        val retainer = (activity as? HasRetainer)?.retainer ?: throw UnsupportedOperationException(
            "Activity does not implement HasRetainer interface"
        )
        val (refCount, presenter) =
            sharedPresenters[key] ?: run {
                // The wrapped provider only runs when the retainer holds nothing for this key.
                val p = retainer.loadOrElse(key, ProfileMenuViewPresenterProvider(provider))
                PresenterRegistry.register(AtomicInteger(), p, sharedPresenters, key)
            }
        refCount.incrementAndGet()
        view.addOnAttachStateChangeListener(
            ProfileMenuViewPresenterDetachListener(
                refCount,
                retainer,
                key,
                presenter,
                view
            )
        )
        // If the stored presenter is not a ProfileMenuPresenter, this cast throws
        // ClassCastException.
        return presenter as ProfileMenuPresenter
    }
}
