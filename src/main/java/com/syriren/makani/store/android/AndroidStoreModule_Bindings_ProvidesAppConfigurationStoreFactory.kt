/*
 * Dagger factory that exposes the AndroidStore binding as AppConfigurationStore. It returns
 * whatever the store provider yields and creates no object of its own.
 */
package com.syriren.makani.store.android

import com.syriren.makani.store.offline.AppConfigurationStore
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import javax.inject.Provider

@DaggerGenerated
class `AndroidStoreModule_Bindings_ProvidesAppConfigurationStore$android_store_releaseFactory`(
    val storeProvider: Provider<AndroidStore>
) : Factory<AppConfigurationStore> {

    override fun get(): AppConfigurationStore = storeProvider.get()
}
