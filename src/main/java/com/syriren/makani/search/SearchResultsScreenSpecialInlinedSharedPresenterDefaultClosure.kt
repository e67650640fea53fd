/*
 * Gets a SearchResultsPresenter that several views share under one key. An entry already in
 * sharedPresenters is reused. Otherwise the presenter is loaded from the activity's retainer, with
 * a lambda wrapping the provider as fallback, and registered with a counter starting at 0. Each
 * call adds one user and attaches a detach listener that later releases that use.
 */
package com.syriren.makani.search

import android.view.View

import com.syriren.makani.curatedreviews.PresenterRegistry
import com.syriren.makani.searchresults.SearchResultsPresenter
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.sharedPresenters

import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Provider

class SearchResultsScreenSpecialInlinedSharedPresenterDefaultClosure(
    private val view: View,
    private val key: String,
    private val provider: Provider<Presenter>
) : () -> SearchResultsPresenter {

    override fun invoke(): SearchResultsPresenter {
        // Throws when the hosting activity has no retainer to keep presenters across configuration
        // changes.
        val retainer = (view.findActivity() as? HasRetainer)?.retainer
            ?: throw UnsupportedOperationException("Activity does not implement HasRetainer interface")

        val (counter, presenter) = sharedPresenters[key] ?: run {
            val presenter = retainer.loadOrElse(key, SharedPresenterProviderLambda(provider))

            val registration = PresenterRegistry.register(AtomicInteger(0), presenter, sharedPresenters, key)
            registration
        }

        // Counts this view as a user, so the first view takes a new counter from 0 to 1.
        counter.incrementAndGet()

        view.addOnAttachStateChangeListener(
            SharedPresenterDetachListener(counter, retainer, key, presenter, view),
        )

        // Unchecked cast that throws ClassCastException if the presenter stored under this key has
        // another type.
        return presenter as SearchResultsPresenter
    }
}
