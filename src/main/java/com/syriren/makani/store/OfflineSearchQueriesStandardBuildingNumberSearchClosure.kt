/*
 * Binds standardBuildingNumberSearch's address pattern at position 1, then the distance-ordering
 * centre values at positions 2–4 and the limit at position 5.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.map.Location
import com.squareup.sqldelight.db.SqlPreparedStatement

internal class OfflineSearchQueriesStandardBuildingNumberSearchClosure(val text: String, val location: Location, val limit: Long) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(1, text)
        statement.bindDouble(2, location.latitude)
        statement.bindDouble(3, location.longitude)
        statement.bindDouble(4, location.latitude)
        statement.bindLong(5, limit)
    }
}
