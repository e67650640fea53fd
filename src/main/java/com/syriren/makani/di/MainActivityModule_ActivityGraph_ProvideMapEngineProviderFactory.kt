/*
 * Dagger factory that exposes the MainActivity binding's mapView as the MapEngineProvider, read on
 * each get() call.
 */
package com.syriren.makani.di

import com.syriren.makani.MainActivity
import com.syriren.makani.map.interactors.MapEngineProvider
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import javax.inject.Provider

@DaggerGenerated
class MainActivityModule_ActivityGraph_ProvideMapEngineProviderFactory(
    val activityProvider: Provider<*>
) : Factory<MapEngineProvider> {
    override fun get(): MapEngineProvider {
        // Throws ClassCastException if the provider returns something other than a MainActivity.
        return (activityProvider.get() as MainActivity).binding.mapView
    }
}
