/*
 * Gets or creates the LocationDetailsPresenter shared under one key and binds it to the views that
 * use it. The presenters map is checked first; on a miss, a fresh counter and a presenter from the
 * retainer's loadOrElse, which falls back to LocationPresenterFactory, are registered there. Every
 * call adds one to the counter and adds a LocationPresenterDetachListener, so each view releases
 * its own share on detach.
 */
package com.syriren.makani.details

import android.view.View

import com.syriren.makani.curatedreviews.PresenterRegistry
import com.syriren.makani.customlocation.LocationDetailsPresenter
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenters

import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Provider

import kotlin.jvm.functions.Function0

class LocationDetailsScreenSpecialInlinedSharedPresenterDefaultClosure2(private val view: View, private val key: String, private val provider: Provider<Presenter>) : Function0<LocationDetailsPresenter> {
    override fun invoke(): LocationDetailsPresenter {
        val hasRetainer = view.findActivity() as? HasRetainer
        // If the hosting activity does not implement HasRetainer, this throws
        // UnsupportedOperationException instead of returning a presenter.
        val retainer = hasRetainer?.retainer ?:
            throw UnsupportedOperationException("Activity does not implement HasRetainer interface")
        // make sure that presenter not already created
        val data = presenters[key] ?:
            PresenterRegistry.register(
                AtomicInteger(), retainer.loadOrElse(key, LocationPresenterFactory(provider)),
                presenters, key
            )
        val detector = data.first
        val presenter = data.second

        detector.incrementAndGet()
        view.addOnAttachStateChangeListener(LocationPresenterDetachListener(detector, retainer, key, presenter, view))
        // This cast holds only when the presenter stored or retained under this key is a
        // LocationDetailsPresenter; any other type throws ClassCastException.
        return presenter as LocationDetailsPresenter
    }
}
