/*
 * Holds a place's full data as a value type; compared with Poi it also carries tags and extras,
 * but no favorite name.
 */
package com.syriren.makani.domain.poi

import com.syriren.makani.domain.city.City
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.PoiId

import okhttp3.HttpUrl

data class NewPoi(
    val id: PoiId,
    val name: String,
    val description: String,
    val makaniAddress: String,
    val location: Location,
    val website: HttpUrl?,
    val phoneNumber: String,
    val email: String,
    val workHours: WorkHours?,
    val type: PoiType,
    val city: City,
    val priority: Long,
    val tags: List<String>?,
    val rating: Rating?,
    val extras: String,
    val isReviewable: Boolean
) {
    /**
     * The empty companion lets other code attach factory or mapping functions as extensions on
     * NewPoi.Companion.
     */
    companion object
}
