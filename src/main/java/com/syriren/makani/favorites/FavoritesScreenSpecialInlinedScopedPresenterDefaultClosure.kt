/*
 * Supplies the favorites presenter by loading it from the activity's retainer under a key, or
 * creating it from the provider when nothing is stored there. It also ties the presenter's life to
 * the view. If the view detaches during a configuration change, the presenter is stored back under
 * the same key so the next view reuses it. On any other detach the presenter is stopped and the
 * listener removed.
 */
package com.syriren.makani.favorites

import android.view.View
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import javax.inject.Provider

class FavoritesScreenSpecialInlinedScopedPresenterDefaultClosure(
    private val view: View,
    private val key: String,
    private val provider: Provider<Presenter<FavoritePinsEvent, FavoritePinsUiModel>>
) : () -> Presenter<FavoritePinsEvent, FavoritePinsUiModel> {

    override fun invoke(): Presenter<FavoritePinsEvent, FavoritePinsUiModel> {
        val activity = view.findActivity()
        val retainer = (activity as? HasRetainer)?.retainer
            ?: throw UnsupportedOperationException("Activity does not implement HasRetainer interface")
        val presenter = retainer.loadOrElse(key) {
            provider.get()
        }

        // Keep the presenter across configuration changes, stop it when the view goes away for good
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {

            }

            override fun onViewDetachedFromWindow(v: View) {
                val viewActivity = v.findActivity()
                if (viewActivity.isChangingConfigurations) {
                    retainer.retain(key, presenter)
                } else {
                    presenter.stop()
                    // Removing the listener after the final stop keeps a later detach of the same
                    // view from stopping the presenter again.
                    view.removeOnAttachStateChangeListener(this)
                }
            }
        })

        return presenter
    }
}
