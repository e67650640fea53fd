/*
 * Implements the 22-argument row function of the home query by passing each value unchanged, in
 * the same order, to the PoiView constructor. An instance can be given to selectProfileMapped as
 * its mapper.
 */
package com.syriren.makani.store.store

import com.syriren.makani.domain.city.CityId
import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.PoiTypeId
import com.syriren.makani.domain.poi.Rating
import com.syriren.makani.domain.poi.WorkHours
import com.syriren.makani.store.PoiView
import okhttp3.HttpUrl
import java.net.URI

/**
 * Default mapper turning a getHome row into a [PoiView].
 */
internal class ProfileQueriesImplGetHomeClosure2 :
  (
    PoiId,
    String,
    String,
    URI?,
    String,
    String,
    String,
    Double,
    Double,
    WorkHours?,
    Long,
    PoiTypeId,
    String,
    IconColor,
    HttpUrl,
    CityId,
    String,
    String,
    String,
    Rating?,
    String?,
    Boolean,
  ) -> PoiView {
  /**
   * Parameter order and nullability match the columns that selectProfileMapped decodes. The
   * Boolean arrives already converted from the stored number, so no decoding or checks happen
   * here.
   */
  override fun invoke(
    id: PoiId,
    name: String,
    description: String,
    website: URI?,
    phone: String,
    email: String,
    makaniAddress: String,
    latitude: Double,
    longitude: Double,
    workhours: WorkHours?,
    sort: Long,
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
    isActive: Boolean,
  ): PoiView =
    PoiView(
      id,
      name,
      description,
      website,
      phone,
      email,
      makaniAddress,
      latitude,
      longitude,
      workhours,
      sort,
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
      isActive,
    )
}
