/*
 * Builds AllReviewsScreen views during layout inflation. It combines the inflater's Context and
 * AttributeSet with two injected providers, and returns a new view on every create call.
 */
package com.syriren.makani.reviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import com.syriren.makani.simplestack.SignInInterceptor;

import javax.inject.Inject;
import javax.inject.Provider;

public final class AllReviewsScreen_InflationFactory implements ViewFactory {

    /**
     * Raw provider handed to the screen unresolved, so no presenter is made here and the screen
     * controls when one is obtained.
     */
    public final Provider presenterProvider;

    public final Provider<SignInInterceptor> interceptorProvider;

    @Inject
    public AllReviewsScreen_InflationFactory(Provider presenterProvider,
            Provider<SignInInterceptor> interceptorProvider) {
        this.presenterProvider = presenterProvider;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public View create(Context context, AttributeSet attrs) {
        // Only the sign-in interceptor is resolved here, once per created view. The presenter
        // provider is passed through untouched.
        return new AllReviewsScreen(context, attrs, presenterProvider, interceptorProvider.get());
    }
}
