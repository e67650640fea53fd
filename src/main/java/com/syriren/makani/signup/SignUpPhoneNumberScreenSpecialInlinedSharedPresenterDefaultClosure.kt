/*
 * Hands a view the presenter for a key, counts the views that use it, and at the last detach
 * either retains or stops it.
 */
package com.syriren.makani.signup

import android.view.View
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.signup.SignUpPresenter
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenters
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider

// Shares one presenter per key among attached views; it is retained across configuration changes
class SignUpPhoneNumberScreenSpecialInlinedSharedPresenterDefaultClosure(
    private val view: View,
    private val key: String,
    private val provider: Provider<Presenter>
) : () -> SignUpPresenter {
    override fun invoke(): SignUpPresenter {
        val activity = findActivity(view)
        // The activity must implement HasRetainer, or this call throws
        // UnsupportedOperationException.
        val retainer = (activity as? HasRetainer)?.retainer
            ?: throw UnsupportedOperationException("Activity does not implement HasRetainer interface")

        // On the first request for a key, the presenter comes from the retainer's loadOrElse, with
        // provider.get() as fallback, and is stored with a counter of zero.
        val (counter, presenter) = presenters.getOrElse(key) {
            val presenter = retainer.loadOrElse(key) { provider.get() }
            val counter = AtomicInteger()
            presenters[key] = counter to presenter
            counter to presenter
        }
        counter.incrementAndGet()
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit
            override fun onViewDetachedFromWindow(view: View) {
                synchronized(presenters) {
                    val activity = findActivity(view)
                    // With two views on one key the count goes to 1, then 2; the first detach
                    // leaves 1, and only the second reaches 0.
                    if (counter.decrementAndGet() == 0) {
                        if (activity.isChangingConfigurations) {
                            retainer.retain(key, presenter)
                        } else {
                            presenter.stop()
                        }
                        // Removing the entry means the next request for this key starts a new
                        // counter.
                        presenters.remove(key)
                    }
                    // Unregistering ensures a later detach of the same view cannot decrement the
                    // counter again.
                    view.removeOnAttachStateChangeListener(this)
                }
            }
        })
        return presenter as SignUpPresenter
    }
}
