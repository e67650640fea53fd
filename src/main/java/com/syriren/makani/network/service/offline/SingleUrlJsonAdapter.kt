package com.syriren.makani.network.service.offline

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Custom moshi adapter to wrap response json single url into url list.
 *
 */
class SingleUrlJsonAdapter {
    /**
     * The single file becomes a one-element files list, and the other fields are copied unchanged.
     */
    @FromJson
    @SingleUrl
    fun fromJson(json: OfflineUrl): OfflineUrls =
        OfflineUrls(
            files = listOf(json.file),
            generationTime = json.generationTime,
            syncVersion = json.syncVersion,
        )

    @ToJson
    fun toJson(@SingleUrl json: OfflineUrls): OfflineUrl = throw UnsupportedOperationException()
}
