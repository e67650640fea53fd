/*
 * Builds the offline map from the offline component store by taking the path of the first entry
 * listed inside its oldest file.
 */
package com.syriren.makani.offlinemap.infrastructure

import com.syriren.makani.offlinemap.OfflineMap
import com.syriren.makani.offlinemap.OfflineMapProvider
import com.syriren.makani.store.offline.OfflineComponentStore

class OfflineMapProviderImpl(
    val offlineComponentStore: OfflineComponentStore
) : OfflineMapProvider {

    /**
     * Any null step makes the result null: no oldest file, no listing, or an empty listing.
     */
    override fun get(): OfflineMap? =
        offlineComponentStore
            .getOldestFile()
            ?.listFiles()
            ?.firstOrNull()
            ?.path
            ?.let { OfflineMap(it) }
}
