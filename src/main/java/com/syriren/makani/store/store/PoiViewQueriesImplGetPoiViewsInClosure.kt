/*
 * Builds a T from the SqlCursor's current row: invoke reads columns 0 through 21 by position,
 * converts the id, type, city, website, work hours and rating values with adapters from
 * impl.database, and hands all 22 values to function in that same order. Because function is any
 * Function22 of these types, a PoiView factory or another mapper can be plugged in without
 * changing how the row is read.
 */
package com.syriren.makani.store.store

import com.syriren.makani.domain.city.CityId
import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.PoiTypeId
import com.syriren.makani.domain.poi.Rating
import com.syriren.makani.domain.poi.WorkHours
import com.syriren.makani.store.CursorColumns
import com.squareup.sqldelight.db.SqlCursor
import java.net.URI
import okhttp3.HttpUrl

/**
 * Reads one row of the cursor and hands its 22 columns to [function].
 */
internal class PoiViewQueriesImplGetPoiViewsInClosure<T : Any>(
  private val `function`: Function22<PoiId, String, String, URI?, String, String, String, Double,
      Double, WorkHours?, Long, PoiTypeId, String, IconColor, HttpUrl, CityId, String, String,
      String, Rating?, String?, Boolean, T>,
  private val impl: PoiViewQueriesImpl
) : Function1<SqlCursor, T> {
  public override
      operator fun invoke(cursor: SqlCursor): T {
    val id = ColumnValues.readColumn(cursor, 0, impl.database.poiAdapter.idAdapter)
    val name = cursor.getString(1)
    val description = CursorColumns.requireColumn(name, cursor, 2)
    // A null column 3, 9 or 19 skips its adapter and is passed on as null.
    val uri = cursor.getString(3)?.let { impl.database.poiAdapter.websiteAdapter.decode(it) }
    val phone = cursor.getString(4)
    val email = CursorColumns.requireColumn(phone, cursor, 5)
    // !! turns a null in a required column into a NullPointerException for the whole row.
    val makaniAddress = cursor.getString(6)!!
    val latitude = cursor.getDouble(7)!!
    val longitude = cursor.getDouble(8)!!
    val workHours = cursor.getString(9)?.let { impl.database.poiAdapter.workHoursAdapter.decode(it) }
    val rank = cursor.getLong(10)!!
    val poiTypeId = ColumnValues.readColumn(cursor, 11,
        impl.database.poiTypeAdapter.idAdapter)
    val poiTypeName = cursor.getString(12)!!
    val poiTypeColor = ColumnValues.readColumn(cursor, 13,
        impl.database.poiTypeAdapter.colorAdapter)
    val poiTypeIcon = ColumnValues.readColumn(cursor, 14,
        impl.database.poiTypeAdapter.iconAdapter)
    val cityId = ColumnValues.readColumn(cursor, 15,
        impl.database.cityAdapter.idAdapter)
    val cityName = cursor.getString(16)
    val cityEnglishName = CursorColumns.requireColumn(cityName, cursor, 17)
    val cityCode = cursor.getString(18)!!
    val rating = cursor.getString(19)?.let { impl.database.poiAdapter.ratingAdapter.decode(it) }
    val notes = cursor.getString(20)
    // Only 1 maps to true: 0, 2 and -1 all become false, and a null column throws.
    val isVisible = cursor.getLong(21)!! == 1L
    // name, phone and cityName were read without !!, so a null there throws only at this call,
    // after all other reads; the order here must stay aligned with function's parameters.
    return function.invoke(
      id,
      name!!,
      description,
      uri,
      phone!!,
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
      cityName!!,
      cityEnglishName,
      cityCode,
      rating,
      notes,
      isVisible
    )
  }
}
