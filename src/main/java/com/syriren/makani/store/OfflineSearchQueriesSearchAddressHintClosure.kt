/*
 * Binds searchAddressHint's two address LIKE patterns, then centre latitude, longitude and
 * latitude for distance ordering, then the limit.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.map.Location
import com.squareup.sqldelight.db.SqlPreparedStatement

internal class OfflineSearchQueriesSearchAddressHintClosure(val addressText: String, val hintText: String, val location: Location, val limit: Long) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        // Slot 1 receives the zip-code pattern and slot 2 receives the building-number pattern, as
        // passed by searchAddressHint.
        statement.bindString(1, addressText)
        statement.bindString(2, hintText)
        statement.bindDouble(3, location.latitude)
        statement.bindDouble(4, location.longitude)
        statement.bindDouble(5, location.latitude)
        statement.bindLong(6, limit)
    }
}
