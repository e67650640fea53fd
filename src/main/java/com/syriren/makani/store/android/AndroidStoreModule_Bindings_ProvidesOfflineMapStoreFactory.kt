/*
 * Dagger factory for the offline map store. get() resolves the Context and delegates to the static
 * helper, which builds a new DiskComponentStore over the external files "map" folder on every
 * call, the same way the module method does.
 */
package com.syriren.makani.store.android

import android.content.Context
import com.syriren.makani.store.offline.DiskComponentStore
import com.syriren.makani.store.offline.OfflineComponentStore
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import java.io.File
import javax.inject.Provider

@DaggerGenerated
class `AndroidStoreModule_Bindings_ProvidesOfflineMapStore$android_store_releaseFactory`(
    val contextProvider: Provider<Context>
) : Factory<OfflineComponentStore> {

    override fun get(): OfflineComponentStore = providesOfflineMapStore(contextProvider.get())

    companion object {
        // JvmStatic lets Java callers reach the helper as a plain static method without going
        // through the companion instance.
        @JvmStatic
        fun providesOfflineMapStore(context: Context): OfflineComponentStore =
            DiskComponentStore(File(context.getExternalFilesDir(null), "map"))
    }
}
