/*
 * Supplies a ResetPasswordPresenter for a view. It reuses the registry entry under the key if
 * there is one; otherwise it takes a presenter kept by the activity's retainer, or builds a new
 * one from the provider. Each call raises the entry's counter and adds a detach listener that
 * lowers it. When the last view detaches, the presenter is kept in the retainer during a
 * configuration change, or stopped otherwise, and its registry entry is removed.
 */
package com.syriren.makani.resetpassword

import android.view.View
import com.syriren.makani.curatedreviews.PresenterRegistry
import com.syriren.presentation.Presenter
import com.syriren.resetpassword.ResetPasswordPresenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.registry
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider

class ResetPasswordVerificationScreenSpecialInlinedSharedPresenterDefaultClosure(
    private val view: View,

    private val key: String,
    private val provider: Provider<Presenter>

) : () -> ResetPasswordPresenter {

    override fun invoke(): ResetPasswordPresenter {

        // Fails before touching the registry when the view's activity has no retainer.
        val retainer = (view.findActivity() as? HasRetainer)?.retainer
            ?: throw UnsupportedOperationException("Activity does not implement HasRetainer interface")
        // The presenter is shared between views by key and reference counted.
        val (counter, presenter) = (registry[key] ?: PresenterRegistry.putEntry(
            AtomicInteger(),
            retainer.loadOrElse(key) {
                // The provider is reached only when the registry has no entry for the key and the
                // retainer has nothing loaded under it.
                provider.get()
            },
            registry,
            key
        ))

        counter.incrementAndGet()

        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {

            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(view: View) {
                // Locking the registry keeps the decrement, the retain-or-stop choice and the
                // removal together.
                synchronized(registry) {
                    val activity = view.findActivity()
                    // With two views sharing the key, the first detach takes the count from 2 to 1
                    // and does nothing more; only the second detach reaches 0.
                    if (counter.decrementAndGet() == 0) {
                        if (activity.isChangingConfigurations) {
                            retainer.retain(key, presenter)
                        } else {
                            presenter.stop()
                        }
                        registry.remove(key)
                    }
                    // Each listener removes itself after its first detach, so a view lowers the
                    // count only once per call.
                    this@ResetPasswordVerificationScreenSpecialInlinedSharedPresenterDefaultClosure.view
                        .removeOnAttachStateChangeListener(this)
                }
            }
        })
        return presenter as ResetPasswordPresenter

    }

}
