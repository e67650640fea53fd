/*
 * Dagger factory for the routes OfflineComponentStore: get casts the provider's value to Context
 * and passes it to the static helper, which builds a DiskComponentStore over a routes folder in
 * the app's external files directory.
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
@Suppress(names = ["kotlin:S1905"])
public class `AndroidStoreModule_Bindings_ProvidesOfflineRoutesStore$android_store_releaseFactory`(
  private val provider: Provider<*>,
) : Factory<OfflineComponentStore> {
  override fun `get`(): OfflineComponentStore  {
    return providesOfflineRoutesStore(provider.`get`() as Context)
  }

  public companion object {
    /**
     * OfflineConfigurationMigration copies legacy routing files into a version subfolder of this
     * same routes folder.
     */
    @JvmStatic
    public fun providesOfflineRoutesStore(context: Context): OfflineComponentStore  =
        DiskComponentStore(File(context.getExternalFilesDir(null), "routes"))
  }
}
