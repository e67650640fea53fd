/*
 * Builds a PoiView from the 22 column values that the poiView mappers produce, passing every
 * argument through unchanged and in the same order. It is a Function22 whose parameter types match
 * the mapper of the PoiViewQueries select methods. An instance can therefore be passed as that
 * mapper to get Query<PoiView> back.
 */
package com.syriren.makani.store.store

import com.syriren.makani.domain.city.CityId
import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.PoiTypeId
import com.syriren.makani.domain.poi.Rating
import com.syriren.makani.domain.poi.WorkHours
import com.syriren.makani.store.PoiView
import java.net.URI
import kotlin.jvm.functions.Function22
import kotlin.jvm.internal.Lambda
import okhttp3.HttpUrl

/**
 * Type arguments mirror the select methods' mapper signature, so a column added to poiView must
 * also be added here and to PoiView.
 */
internal class PoiViewQueriesImplGetPoiViewClosure2 : Lambda<PoiView>(0),
    Function22<PoiId, String, String, URI?, String, String, String, Double, Double, WorkHours?, Long,
        PoiTypeId, String, IconColor, HttpUrl, CityId, String, String, String, Rating?, String?, Boolean,
        PoiView> {
  /**
   * Only argument position links each value to its PoiView field, so swapping two same-typed
   * strings such as name and description would still compile and mislabel the data.
   */
  override fun invoke(
    id_: PoiId,
    name: String,
    description: String,
    uri: URI?,
    phone: String,
    email: String,
    makaniAddress: String,
    latitude: Double,
    longitude: Double,
    workingHours: WorkHours?,
    priority: Long,
    poiTypeId: PoiTypeId,
    poiTypeName: String,
    poiTypeColor: IconColor,
    poiTypeIcon: HttpUrl,
    cityId: CityId,
    cityName: String,
    cityEnglishName: String,
    cityCode: String,
    rating: Rating?,
    extra: String?,
    isBookmarked: Boolean
  ): PoiView = PoiView(
    id_,
    name,
    description,
    uri,
    phone,
    email,
    makaniAddress,
    latitude,
    longitude,
    workingHours,
    priority,
    poiTypeId,
    poiTypeName,
    poiTypeColor,
    poiTypeIcon,
    cityId,
    cityName,
    cityEnglishName,
    cityCode,
    rating,
    extra,
    isBookmarked
  )
}
