/*
 * Binds the categorySearch parameters: each tag at positions 1 through categoryCount, then centre
 * latitude, longitude and latitude, then the limit.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.map.Location
import com.squareup.sqldelight.db.SqlPreparedStatement

internal class OfflineSearchQueriesCategorySearchClosure(val categories: List<String>, val categoryCount: Int, val location: Location, val limit: Long) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        categories.forEachIndexed { index, item 
            -> statement.bindString(index + 1, item) }
        // categoryCount must equal categories.size, or these bindings overlap or skip tag slots;
        // with 2 tags the positions used here are 3, 4, 5 and 6.
        statement.bindDouble(categoryCount + 1, location.latitude)
        statement.bindDouble(categoryCount + 2, location.longitude)
        statement.bindDouble(categoryCount + 3, location.latitude)
        statement.bindLong(categoryCount + 4, limit)
    }
}
