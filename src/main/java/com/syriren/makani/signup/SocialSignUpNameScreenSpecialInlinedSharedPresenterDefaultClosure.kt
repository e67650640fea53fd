/*
 * Gets a presenter shared by views under one key, registering one from the activity's retainer if
 * none exists, then counts this view as a holder and attaches a listener that releases it.
 */
package com.syriren.makani.signup

import android.view.View
import com.syriren.facebook.authorization.SocialSignUpPresenter
import com.syriren.makani.curatedreviews.PresenterRegistry
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenters
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider

class SocialSignUpNameScreenSpecialInlinedSharedPresenterDefaultClosure(
    private val view: View,
    private val key: String,
    private val provider: Provider<Presenter>
) : () -> SocialSignUpPresenter {

  override fun invoke(): SocialSignUpPresenter {
    val retainer = (findActivity(view) as? HasRetainer)?.retainer
    if (retainer == null) throw UnsupportedOperationException("Activity does not implement HasRetainer interface")
    // Reuses the entry already under key; otherwise registers a new zero count with
    // retainer.loadOrElse, which receives the provider-backed factory as fallback.
    val (refCount, presenter) = presenters[key] ?: PresenterRegistry.register(
        AtomicInteger(),
        retainer.loadOrElse(key, SocialSignUpNameScreenPresenterFactory(provider)),
        presenters,
        key
    )
    refCount.incrementAndGet()
    // Each call adds its own listener, so every increment is paired with one decrement on detach.
    view.addOnAttachStateChangeListener(
        SocialSignUpNameScreenDetachListener(refCount, retainer, key, presenter, view)
    )
    return presenter as SocialSignUpPresenter
  }
}
