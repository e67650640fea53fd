/*
 * Builds a new MainActivityViewModel.Factory on each get call for Dagger, passing null to its
 * constructor.
 */
package com.syriren.makani;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class MainActivityViewModel_Factory_Factory implements Factory<MainActivityViewModel.Factory> {
    @Override
    public MainActivityViewModel.Factory get() {
        return new MainActivityViewModel.Factory(null);
    }
}
