/*
 * Releases a shared presenter when a view using it detaches. Each detach decrements the shared
 * reference count while holding the sharedPresenters lock. The last release either retains the
 * presenter, when the activity is changing configuration, or stops it, and in both cases removes
 * its key from sharedPresenters.
 */
package com.syriren.makani.resetpassword

import android.view.View
import com.syriren.presentation.Presenter
import com.syriren.retainer.Retainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.sharedPresenters
import java.util.concurrent.atomic.AtomicInteger

class ResetPasswordScreenSpecialInlinedSharedPresenterDefaultClosure1x2<T>(
    private val referenceCount: AtomicInteger,
    private val retainer: Retainer,
    private val key: String,
    private val presenter: T,
    private val anchorView: View
) : View.OnAttachStateChangeListener where T : Presenter {
    override fun onViewAttachedToWindow(v: View) = Unit

    override fun onViewDetachedFromWindow(v: View) = synchronized(sharedPresenters) {
        val activity = v.findActivity()
        // Example: with two attached views the count is 2, so the first detach leaves 1 and only
        // unregisters, and the second reaches 0 and releases the presenter.
        if (referenceCount.decrementAndGet() == 0) {
            if (activity.isChangingConfigurations) retainer.retain(
                key,
                presenter
            ) else presenter.stop()
            sharedPresenters -= key
        }

        // Unregistering from anchorView keeps a later detach from decrementing the count a second
        // time.
        anchorView.removeOnAttachStateChangeListener(this)
    }
}
