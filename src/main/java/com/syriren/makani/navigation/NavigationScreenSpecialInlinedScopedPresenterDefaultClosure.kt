/*
 * Gets a presenter for a view from the activity's retainer under the given key, building one
 * through the provider when none is stored. Its lifetime is tied to the view's detach: the
 * presenter is kept across configuration changes and stopped otherwise.
 */
package com.syriren.makani.navigation

import android.view.View
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import javax.inject.Provider

class NavigationScreenSpecialInlinedScopedPresenterDefaultClosure(
    private val view: View,
    private val key: String,
    private val provider: Provider<@JvmWildcard Presenter>
) : () -> Presenter {
    /**
     * Each call adds another attach listener, so invoking it twice for one view registers two.
     */
    override fun invoke(): Presenter {
        val activity = view.findActivity()
        val retainer = ((activity as? HasRetainer)?.retainer)
            ?: throw UnsupportedOperationException("Activity does not implement HasRetainer interface")

        // loadOrElse returns the stored presenter or builds a new one with provider.get(). The
        // cast expects whatever sits under key to be a Presenter.
        val presenter = retainer.loadOrElse(key) { provider.get() } as Presenter

        view.addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = Unit

                override fun onViewDetachedFromWindow(detachedView: View) {
                    // A detach during a configuration change stores the presenter again under the
                    // same key for the recreated view. Any other detach stops it and removes this
                    // listener, so later reattaches are not tracked.
                    val shouldRemovePresenter = !(detachedView.findActivity()).isChangingConfigurations()
                    if (!shouldRemovePresenter) {
                        retainer.retain(key, presenter)
                    } else {
                        presenter.stop()
                        view.removeOnAttachStateChangeListener(this)
                    }
                }
            }
        )
        return presenter
    }
}
