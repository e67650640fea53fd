/*
 * Opens the app's SharedPreferences under a fixed file name in private mode, so only this app can
 * access it.
 */
package com.syriren.makani.integration

import android.content.Context
import android.content.SharedPreferences

import dagger.internal.DaggerGenerated
import dagger.internal.Factory

import javax.inject.Provider

@DaggerGenerated
class IntegrationModule_Companion_ProvideSharedPrefsFactory(
    val contextProvider: Provider<Context>
) : Factory<SharedPreferences> {
    public override fun `get`(): SharedPreferences {
        val context = contextProvider.get()
        // Android caches preferences by name, so repeated get() calls return the same underlying
        // instance.
        return context.getSharedPreferences("com.syriren.makani", Context.MODE_PRIVATE)
    }
}
