/*
 * Builds SearchScreen views during layout inflation. Each create call passes the inflater's
 * Context and AttributeSet, the presenter provider as is, and a map-bounds interactor taken from
 * its provider.
 */
package com.syriren.makani.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import com.syriren.makani.map.interactors.MapBoundsInteractor;

import javax.inject.Inject;
import javax.inject.Provider;

public final class SearchScreen_InflationFactory implements ViewFactory {

    /**
     * Raw provider passed to the screen unresolved, leaving it to the screen to obtain a
     * presenter.
     */
    public final Provider presenterProvider;

    public final Provider<MapBoundsInteractor> interactorProvider;

    @Inject
    public SearchScreen_InflationFactory(Provider presenterProvider,
            Provider<MapBoundsInteractor> interactorProvider) {
        this.presenterProvider = presenterProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public View create(Context context, AttributeSet attrs) {
        // The interactor is resolved once per created view, not once per factory.
        return new SearchScreen(context, attrs, presenterProvider, interactorProvider.get());
    }
}
