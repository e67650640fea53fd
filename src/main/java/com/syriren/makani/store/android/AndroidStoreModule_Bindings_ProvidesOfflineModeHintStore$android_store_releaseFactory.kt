/*
 * Dagger factory that hands out the bound AndroidStore as an OfflineModeHintStore: get takes an
 * instance from the wrapped provider and casts it to AndroidStore.
 */
package com.syriren.makani.store.android

import com.syriren.makani.store.offline.OfflineModeHintStore
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import javax.inject.Provider

@DaggerGenerated
@Suppress(names = ["kotlin:S1905", "UNCHECKED_CAST"])
public class `AndroidStoreModule_Bindings_ProvidesOfflineModeHintStore$android_store_releaseFactory`(
  private val provider: Provider<*>,
) : Factory<OfflineModeHintStore> {
  override fun `get`(): OfflineModeHintStore  = provider.`get`() as AndroidStore
}
