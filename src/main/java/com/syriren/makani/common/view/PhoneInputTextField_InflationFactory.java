/*
 * ViewFactory that builds a PhoneInputTextField from the inflation context and attributes, pulling
 * a PhoneNumberUtil and a LocaleProvider from their providers for each view it creates.
 */
package com.syriren.makani.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import com.syriren.makani.common.LocaleProvider;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import javax.inject.Inject;
import javax.inject.Provider;

public final class PhoneInputTextField_InflationFactory implements ViewFactory {
    public final Provider<PhoneNumberUtil> phoneNumberUtilProvider;
    public final Provider<LocaleProvider> localeProvider;

    @Inject
    public PhoneInputTextField_InflationFactory(Provider<PhoneNumberUtil> phoneNumberUtilProvider, Provider<LocaleProvider> localeProvider) {
        this.phoneNumberUtilProvider = phoneNumberUtilProvider;
        this.localeProvider = localeProvider;
    }

    /**
     * Both providers are queried on every create call, phone number util first and then locale
     * provider, so each inflated field gets whatever instances the providers return at that
     * moment.
     */
    @Override
    public View create(Context context, AttributeSet attrs) {
        return new PhoneInputTextField(context, attrs, (PhoneNumberUtil) this.phoneNumberUtilProvider.get(), (LocaleProvider) this.localeProvider.get());
    }
}
