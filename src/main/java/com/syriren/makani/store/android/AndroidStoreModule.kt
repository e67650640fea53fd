/*
 * Dagger module that supplies the Android-backed stores. It provides one scoped AndroidStore,
 * exposes that same object as the AppConfigurationStore, and provides a disk store for offline map
 * data.
 */
package com.syriren.makani.store.android

import android.content.Context
import com.syriren.makani.store.offline.AppConfigurationStore
import com.syriren.makani.store.offline.DiskComponentStore
import com.syriren.makani.store.offline.OfflineComponentStore
import dagger.Module
import dagger.Provides
import java.io.File
import javax.inject.Singleton

/**
 * Android offline store module.
 */
@Module
abstract class AndroidStoreModule {

    @Suppress("unused")
    @Module
    companion object Bindings {
        @Singleton
        @Provides
        internal fun providesAndroidStore(context: Context) = AndroidStore(context)

        /**
         * This binding is unscoped, but it returns the singleton AndroidStore, so every
         * AppConfigurationStore injection shares that one instance.
         */
        @Provides
        internal fun providesAppConfigurationStore(androidStore: AndroidStore): AppConfigurationStore {
            return androidStore
        }

        /**
         * This binding is unscoped, so each injection builds a new DiskComponentStore rooted at a
         * "map" folder under the app-specific external files directory.
         */
        @Provides
        @OfflineDataStore
        internal fun providesOfflineMapStore(context: Context): OfflineComponentStore = DiskComponentStore(
            File(context.getExternalFilesDir(null), "map")
        )
    }
}
