/*
 * Holds a list of file strings, an optional generation instant and a sync version.
 */
package com.syriren.makani.network.service.offline

import com.squareup.moshi.JsonClass
import org.threeten.bp.Instant

@JsonClass(generateAdapter = true)
data class OfflineUrls(
    val files: List<String>,
    val generationTime: Instant?,
    val syncVersion: String
)
