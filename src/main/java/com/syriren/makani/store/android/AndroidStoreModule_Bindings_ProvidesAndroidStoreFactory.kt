/*
 * Dagger factory for the AndroidStore binding. Each get() builds a new AndroidStore from the
 * provided Context, with no caching here.
 */
package com.syriren.makani.store.android

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import javax.inject.Provider

@DaggerGenerated
class `AndroidStoreModule_Bindings_ProvidesAndroidStore$android_store_releaseFactory`(
    val contextProvider: Provider<Context>
) : Factory<AndroidStore> {

    override fun get(): AndroidStore = AndroidStore(contextProvider.get())
}
