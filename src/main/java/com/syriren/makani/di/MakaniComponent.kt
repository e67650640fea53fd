/*
 * Singleton Dagger component that exposes the dispatching Android injector and a set of bindings.
 * Its factory takes five base HttpUrls, a Mapbox token and a Context as bound instances, so all of
 * them must be supplied when the graph is built.
 */
package com.syriren.makani.di

import android.content.Context
import com.syriren.makani.map.network.MapUrl
import com.syriren.makani.network.service.SyrirenUrl
import com.syriren.makani.network.service.MakaniUrl
import com.syriren.makani.network.service.NavigationUrl
import com.syriren.makani.network.service.mapbox.MapboxToken
import com.syriren.makani.network.service.mapbox.MapboxUrl
import dagger.BindsInstance
import dagger.Component
import dagger.android.DispatchingAndroidInjector
import okhttp3.HttpUrl
import javax.inject.Singleton

@Singleton
@Component
interface MakaniComponent
{
    val androidInjector: DispatchingAndroidInjector<Any>

    val bindingSet: Set<*>

    @Component.Factory
    interface Factory
    {
        // The qualifier annotations are what let Dagger tell the five HttpUrl instances apart.
        fun create(

            @BindsInstance @MakaniUrl makaniUrl: HttpUrl,

            @BindsInstance @SyrirenUrl syrirenUrl: HttpUrl,

            @BindsInstance @MapUrl mapUrl: HttpUrl,

            @BindsInstance @NavigationUrl navigationUrl: HttpUrl,

            @BindsInstance @MapboxUrl mapboxUrl: HttpUrl,

            @BindsInstance @MapboxToken mapboxToken: String,

            @BindsInstance context: Context,
        ): MakaniComponent
    }
}
