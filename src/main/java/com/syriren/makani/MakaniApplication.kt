package com.syriren.makani

import android.app.Application
import com.syriren.makani.di.DaggerMakaniComponent
import com.syriren.makani.di.MakaniComponent
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import okhttp3.HttpUrl.Companion.toHttpUrl

class MakaniApplication : Application(), HasAndroidInjector {

    lateinit var component: MakaniComponent

    override fun onCreate() {
        super.onCreate()
        // The servers' base URL and the Mapbox token are settings (res/values/settings.xml); a system property
        // of the same name points the app at another server.
        val serverUrl = (System.getProperty("makani.server_url") ?: getString(R.string.server_url)).toHttpUrl()
        component = DaggerMakaniComponent.factory()
            .create(serverUrl, serverUrl, serverUrl, serverUrl, serverUrl, getString(R.string.mapbox_token), this)
        component.bindingSet.filterIsInstance<Initializer>()
            .sortedByDescending { it.getPriority() }
            .forEach { it.initialize(this) }
    }

    override fun androidInjector(): AndroidInjector<Any> = component.androidInjector

    /** Sets up a library or service when the application starts; the higher priority runs first. */
    interface Initializer {
        fun initialize(application: Application)

        fun getPriority(): Int = 0
    }
}
