/*
 * Gives Dagger a new MainActivitySubcomponentFactory bound to the given DaggerMakaniComponent on
 * every get() call, with nothing cached.
 */
package com.syriren.makani.di

import javax.inject.Provider

internal class DaggerMakaniComponentClosure(val component: DaggerMakaniComponent) :
    Provider<MainActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory> {

    override fun get(): MainActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory {
        return DaggerMakaniComponent.MainActivitySubcomponentFactory(component)
    }
}
