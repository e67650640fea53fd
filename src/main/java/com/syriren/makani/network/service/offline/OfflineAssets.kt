/*
 * Holds the list of icon strings returned by the offline assets endpoint.
 */
package com.syriren.makani.network.service.offline

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfflineAssets(val icons: List<String>)
