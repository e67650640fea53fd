/*
 * Resolves a SignUpPresenter for a view. It reuses the cached entry for its key, or else loads or
 * creates one through the activity's retainer and registers it. It then increments that entry's
 * shared counter and attaches a state listener to the view.
 */
package com.syriren.makani.signup

import android.view.View

import com.syriren.makani.curatedreviews.PresenterRegistry
import com.syriren.retainer.HasRetainer
import com.syriren.signup.SignUpPresenter
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenterCache

import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Provider

class SignUpPresenterLookup(private val view: View,
                                    private val key: String,
                                    private val provider: Provider<SignUpPresenter>) : () -> SignUpPresenter {

    override operator fun invoke(): SignUpPresenter {
        // Throws if the view's activity does not implement HasRetainer, so the view must be hosted
        // by such an activity.
        val retainer = (view.findActivity() as? HasRetainer)?.retainer()
                ?: throw UnsupportedOperationException("Activity does not implement HasRetainer interface")
        // Presenters are shared per key and reference-counted across attached views
        val (refCount, presenter) = presenterCache[key] ?: run {
            retainer.loadOrElse(key, PresenterFactory(provider)).let {
                PresenterRegistry.register(AtomicInteger(), it, presenterCache, key)
            }
        }
        // Incremented once per call, whether the entry was cached or newly registered.
        refCount.incrementAndGet()
        view.addOnAttachStateChangeListener(AttachListener(refCount, retainer, key, presenter, view))
        return presenter as SignUpPresenter
    }
}
