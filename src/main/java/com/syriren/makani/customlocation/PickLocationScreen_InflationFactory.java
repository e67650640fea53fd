/*
 * ViewFactory that builds a PickLocationScreen from the inflation context and attributes. The
 * presenter provider is passed to the screen unresolved, while the interactor provider is resolved
 * once per create call, so each screen receives its interactor at construction.
 */
package com.syriren.makani.customlocation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import com.syriren.makani.map.interactors.PickLocationInteractor;

import javax.inject.Inject;
import javax.inject.Provider;

public final class PickLocationScreen_InflationFactory implements ViewFactory {
    public final Provider presenterProvider;
    public final Provider<? extends PickLocationInteractor> interactorProvider;

    @Inject
    public PickLocationScreen_InflationFactory(Provider presenterProvider, Provider<? extends PickLocationInteractor> interactorProvider) {
        this.presenterProvider = presenterProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public View create(Context context, AttributeSet attrs) {
        return new PickLocationScreen(context, attrs, this.presenterProvider, (PickLocationInteractor) this.interactorProvider.get());
    }
}
