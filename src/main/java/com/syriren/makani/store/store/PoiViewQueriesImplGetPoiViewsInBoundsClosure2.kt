/*
 * Builds a PoiView from 22 values, given in the order the cursor closures read them, by passing
 * each one unchanged to the PoiView constructor. Its types match the function parameter of
 * PoiViewQueriesImplGetPoiViewsInBoundsClosure exactly, so the two together turn a cursor row into
 * a PoiView.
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
import okhttp3.HttpUrl

/**
 * A factory for functionally building a [PoiView].
 */
internal class PoiViewQueriesImplGetPoiViewsInBoundsClosure2 : Function22<PoiId, String, String,
    URI?, String, String, String, Double, Double, WorkHours?, Long, PoiTypeId, String, IconColor,
    HttpUrl, CityId, String, String, String, Rating?, String?, Boolean, PoiView> {
  /**
   * Arguments are forwarded by position, and several share a type, such as phone and email as
   * Strings or latitude and longitude as Doubles, so swapping two would still compile yet build a
   * wrong PoiView.
   */
  public override
      operator fun invoke(
    id: PoiId,
    name: String,
    description: String,
    uri: URI?,
    phone: String,
    email: String,
    makaniAddress: String,
    latitude: Double,
    longitude: Double,
    workHours: WorkHours?,
    rank: Long,
    poiTypeId: PoiTypeId,
    poiTypeName: String,
    poiTypeColor: IconColor,
    poiTypeIcon: HttpUrl,
    cityId: CityId,
    cityName: String,
    cityEnglishName: String,
    cityCode: String,
    rating: Rating?,
    notes: String?,
    isVisible: Boolean
  ): PoiView = PoiView(
    id,
    name,
    description,
    uri,
    phone,
    email,
    makaniAddress,
    latitude,
    longitude,
    workHours,
    rank,
    poiTypeId,
    poiTypeName,
    poiTypeColor,
    poiTypeIcon,
    cityId,
    cityName,
    cityEnglishName,
    cityCode,
    rating,
    notes,
    isVisible
  )
}
