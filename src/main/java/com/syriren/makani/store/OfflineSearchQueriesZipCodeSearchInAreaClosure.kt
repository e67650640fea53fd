/*
 * Binds zipCodeSearchInArea's nine parameters in SQL order: the address pattern, the four
 * bounding-box edges, centre latitude, longitude and latitude for distance ordering, and the
 * limit.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.map.Location
import com.squareup.sqldelight.db.SqlPreparedStatement

internal class OfflineSearchQueriesZipCodeSearchInAreaClosure(val text: String, val bounds: Bounds, val location: Location, val limit: Long) : (SqlPreparedStatement) -> Unit {
    /**
     * The latitude edges come before the longitude edges because the WHERE clause tests latitude
     * first, with topLeft as the upper latitude and lower longitude limit.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(1, text)
        statement.bindDouble(2, bounds.topLeft.latitude)
        statement.bindDouble(3, bounds.bottomRight.latitude)
        statement.bindDouble(4, bounds.topLeft.longitude)
        statement.bindDouble(5, bounds.bottomRight.longitude)
        statement.bindDouble(6, location.latitude)
        statement.bindDouble(7, location.longitude)
        statement.bindDouble(8, location.latitude)
        statement.bindLong(9, limit)
    }
}
