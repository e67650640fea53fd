package com.syriren.makani.details

import android.view.View
import com.syriren.makani.curatedreviews.PresenterRegistry
import com.syriren.makani.main.MainPresenter
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenters
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider

/**
 * Shares one presenter per key across views; each call adds one user and one detach listener for
 * this view.
 */
class DetailsScreenSpecialInlinedSharedPresenterDefaultClosure(
    val view: View,
    val key: String,
    val provider: Provider<Presenter>
) : () -> MainPresenter {

    /**
     * A new registry entry starts at zero, so the first caller leaves it at one. Throws if the
     * activity lacks a retainer; the cast fails for entries that are not a MainPresenter.
     */
    override fun invoke(): MainPresenter {
        //Get the activity
        val activity = view.findActivity()
        //Retrieve the activity's retainer
        val retainer = (activity as? HasRetainer)?.retainer
            ?: throw UnsupportedOperationException("Activity does not implement HasRetainer interface")
        //Try to look the Presenter up in the global registry
        return (presenters[key]
            //Try to look the Presenter up in the retainer
            ?: retainer.loadOrElse(key, DetailsScreenSpecialInlinedSharedPresenterDefaultClosure1x1(provider)).let { presenter ->
                //Register and return the presenter
                PresenterRegistry.register(AtomicInteger(), presenter, presenters, key)
            }
        ).also { item -> //item = (AtomicInteger, Presenter)
            //Get the item properties
            val (refCount, presenter) = item
            //Increment the reference counter
            refCount.incrementAndGet()
            //Register to view detach events
            view.addOnAttachStateChangeListener(
                PresenterAttachListener(
                    refCount,
                    retainer,
                    key,
                    presenter,
                    view
                )
            )
        }.second as MainPresenter //item.second
    }
}
