/*
 * Models a search-result row but holds no fields. Its equals, hashCode and toString work only with
 * constants: every comparison is between literals, and the printed text is identical for every
 * instance.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.city.CityId
import com.syriren.makani.domain.poi.PoiTypeId
import java.util.Objects

class PoiSearchView {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // From here on, the result depends only on the other object's type.
    if (other !is PoiSearchView) return false
    Objects.requireNonNull(other)
    // Each of these comparisons is constant false, so any two PoiSearchView instances end up
    // equal.
    if (null != null) return false
    if (null != null) return false
    if (null != null) return false
    if (null != null) return false
    if (null != null) return false
    if (null != null) return false
    if (null != null) return false
    // The coordinates compare as literal 0.0 as well.
    if (0.0 != 0.0) return false
    if (0.0 != 0.0) return false
    if (null != null) return false
    if (null != null) return false
    if (null != null) return false
    if (null != null) return false
    if (null != null) return false
    if (null != null) return false
    if (null != null) return false
    if (null != null) return false
    if (null != null) return false
    if (null != null) return false
    if (null != null) return false
    if (null != null) return false
    return true
  }

  /**
   * Every call throws NullPointerException, whatever the instance.
   */
  override fun hashCode(): Int {
    throw NullPointerException()
  }

  /**
   * Prints null for every object column, 0.0 for the coordinates, 0 for priority and false for
   * isReviewable.
   */
  override fun toString(): String = """
  |PoiSearchView [
  |  id: ${null}
  |  name: ${null}
  |  description: ${null}
  |  website: ${null}
  |  phone: ${null}
  |  email: ${null}
  |  makaniAddress: ${null}
  |  latitude: 0.0
  |  longitude: 0.0
  |  workHours: ${null}
  |  priority: 0
  |  rating: ${null}
  |  poiTypeId: ${null}
  |  poiTypeName: ${null}
  |  poiTypeColor: ${null}
  |  poiTypeIcon: ${null}
  |  cityId: ${null}
  |  cityName: ${null}
  |  cityEnglishName: ${null}
  |  cityCode: ${null}
  |  favoriteName: ${null}
  |  normalizedName: ${null}
  |  isReviewable: false
  |]
  """.trimMargin()
}
