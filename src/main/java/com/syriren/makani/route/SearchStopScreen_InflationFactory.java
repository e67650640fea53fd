/*
 * Builds SearchStopScreen views during layout inflation. Each create call passes the inflater's
 * Context and AttributeSet and two providers as is, plus a navigation-points interactor taken from
 * its provider.
 */
package com.syriren.makani.route;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import com.syriren.makani.map.interactors.NavigationPointsInteractor;

import javax.inject.Inject;
import javax.inject.Provider;

public final class SearchStopScreen_InflationFactory implements ViewFactory {

    public final Provider presenterProvider;

    /**
     * Like the presenter provider, this raw provider is handed to the screen unresolved, so the
     * screen decides when to fetch from it.
     */
    public final Provider eventsProvider;

    public final Provider<NavigationPointsInteractor> interactorProvider;

    @Inject
    public SearchStopScreen_InflationFactory(Provider presenterProvider,
            Provider eventsProvider,
            Provider<NavigationPointsInteractor> interactorProvider) {
        this.presenterProvider = presenterProvider;
        this.eventsProvider = eventsProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public View create(Context context, AttributeSet attrs) {
        // Only the interactor is resolved here, once per created view. The presenter and events
        // providers pass through untouched.
        return new SearchStopScreen(context, attrs, presenterProvider, eventsProvider,
                interactorProvider.get());
    }
}
