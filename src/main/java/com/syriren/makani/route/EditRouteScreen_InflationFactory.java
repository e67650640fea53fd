/*
 * Builds EditRouteScreen views during layout inflation. Each create call passes the inflater's
 * Context and AttributeSet, the presenter provider as is, and a directions interactor freshly
 * taken from its provider.
 */
package com.syriren.makani.route;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import com.syriren.makani.map.interactors.directions.DirectionsInteractor;

import javax.inject.Inject;
import javax.inject.Provider;

public final class EditRouteScreen_InflationFactory implements ViewFactory {

    /**
     * Raw provider passed to the screen unresolved, leaving it to the screen to obtain a
     * presenter.
     */
    public final Provider presenterProvider;

    public final Provider<DirectionsInteractor> interactorProvider;

    @Inject
    public EditRouteScreen_InflationFactory(Provider presenterProvider,
            Provider<DirectionsInteractor> interactorProvider) {
        this.presenterProvider = presenterProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public View create(Context context, AttributeSet attrs) {
        // The interactor is resolved once per created view, not once per factory.
        return new EditRouteScreen(context, attrs, presenterProvider, interactorProvider.get());
    }
}
