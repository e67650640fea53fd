/*
 * Dagger factory that hands out the bound AndroidStore as an OfflineModeStore: get takes an
 * instance from the wrapped provider and casts it to AndroidStore.
 */
package com.syriren.makani.store.android

import com.syriren.makani.store.offline.OfflineModeStore
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import javax.inject.Provider

@DaggerGenerated
@Suppress(names = ["kotlin:S1905", "UNCHECKED_CAST"])
public class `AndroidStoreModule_Bindings_ProvidesOfflineModeStore$android_store_releaseFactory`(
  private val provider: Provider<*>,
) : Factory<OfflineModeStore> {
  override fun `get`(): OfflineModeStore  = provider.`get`() as AndroidStore
}
