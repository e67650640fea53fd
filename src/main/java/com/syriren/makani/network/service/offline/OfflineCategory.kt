/*
 * Describes one offline search category: names and keywords in Arabic and English, tags, an icon
 * and an optional expiration instant.
 */
package com.syriren.makani.network.service.offline

import com.syriren.makani.network.service.place.Icon
import com.squareup.moshi.JsonClass
import org.threeten.bp.Instant

@JsonClass(generateAdapter = true)
data class OfflineCategory(
    val id: String,
    val arabicName: String,
    val englishName: String,
    val arabicKeywords: List<String>,
    val englishKeywords: List<String>,
    val tags: List<String>,
    val icon: Icon,
    val expirationDate: Instant?
)
