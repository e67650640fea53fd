/*
 * Factory that returns a presenter kept across configuration changes through the host activity's
 * retainer. It reuses the instance stored under the key or builds a new one from the provider. It
 * then watches the view's detachment: during a configuration change the presenter is stored again
 * under the same key, and otherwise it is stopped and the listener removed.
 */
package com.syriren.makani.signin

import android.view.View
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import javax.inject.Provider

class SignInScreenSpecialInlinedScopedPresenterDefaultClosure(
    private val view: View,
    private val key: String,
    private val provider: Provider<Presenter>
) : () -> Presenter {

    override fun invoke(): Presenter {
        val activity = view.findActivity()

        // If the activity does not implement HasRetainer, every call fails with
        // UnsupportedOperationException.
        val retainer = (activity as? HasRetainer)
            ?.retainer
            ?: throw UnsupportedOperationException("Activity does not implement HasRetainer interface")

        return retainer
            .loadOrElse(key) {
                provider.get()
            }.apply {
                view.addOnAttachStateChangeListener(object :
                    View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {}
                    override fun onViewDetachedFromWindow(v: View) {

                        if (v.findActivity().isChangingConfigurations) {
                            retainer.retain(key, this@apply)
                        } else {
                            stop()
                            view.removeOnAttachStateChangeListener(this)
                        }
                    }
                })
            }
    }
}
