/*
 * Binds the categorySearchInArea parameters. The tags come first, then the four bounding-box
 * edges, then the centre latitude, longitude and latitude used by the distance ordering, and the
 * limit last.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.map.Location
import com.squareup.sqldelight.db.SqlPreparedStatement

internal class OfflineSearchQueriesCategorySearchInAreaClosure(
    val categories: List<String>,
    val categoryCount: Int,
    val bounds: Bounds,
    val location: Location,
    val limit: Long
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        categories.forEachIndexed { index, item -> statement.bindString(index + 1, item) }
        // Offsets start after the tags, so with 3 tags the box edges take positions 4–7, the
        // centre values take 8–10 and the limit takes 11; categoryCount must match
        // categories.size.
        statement.bindDouble(categoryCount + 1, bounds.topLeft.latitude)
        statement.bindDouble(categoryCount + 2, bounds.bottomRight.latitude)
        statement.bindDouble(categoryCount + 3, bounds.topLeft.longitude)
        statement.bindDouble(categoryCount + 4, bounds.bottomRight.longitude)
        statement.bindDouble(categoryCount + 5, location.latitude)
        statement.bindDouble(categoryCount + 6, location.longitude)
        statement.bindDouble(categoryCount + 7, location.latitude)
        statement.bindLong(categoryCount + 8, limit)
    }
}
