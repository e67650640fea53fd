/*
 * Writes rows of the poiType table and makes dependent queries re-run. update and insertOrFail
 * encode the id, color and icon with the database's poiTypeAdapter, bind them by position, run the
 * statement, then notify listener lists held by the POI view, favorite POI and profile query
 * objects. changes() reads SQLite's count of rows touched by the last write.
 */
package com.syriren.makani.store.store

import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.domain.poi.PoiTypeId
import com.syriren.makani.store.PoiType
import com.syriren.makani.store.PoiTypeQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import okhttp3.HttpUrl
import java.util.concurrent.CopyOnWriteArrayList

internal class PoiTypeQueriesImpl(
    private val database: MakaniDatabaseImpl,
    private val driver: SqlDriver
) : TransacterImpl(driver), PoiTypeQueries {
    /**
     * Listeners of queries built here, such as changes(). Copy-on-write, so a notification
     * iterates a snapshot while listeners are added or removed.
     */
    private val queries: MutableList<Query<*>> = CopyOnWriteArrayList()

    override fun update(
        id: PoiTypeId,
        name: String,
        color: IconColor,
        icon: HttpUrl
    ) {
        // The same identifier is passed to notifyQueries below.
        driver.execute(-1020314443, """
        |UPDATE poiType
        |SET
        |  name = ?,
        |  color = ?,
        |  icon = ?
        |WHERE id = ?
        """.trimMargin(), 4) {
            bindString(1, name)
            bindString(2, database.poiTypeAdapter.colorAdapter.encode(color))
            bindString(3, database.poiTypeAdapter.iconAdapter.encode(icon))
            // The id fills the fourth placeholder because the SET values come first. An unknown id
            // updates no row, yet listeners are still notified.
            bindString(4, database.poiTypeAdapter.idAdapter.encode(id))
        }
        // Queries that read poiType rows have to be refreshed
        notifyQueries(-1020314443) { database.poiViewQueries.getPoiViewListeners + database.poiViewQueries.getPoiViewsListeners +
          database.poiViewQueries.getPoiViewsInListeners + database.poiViewQueries.getPoiViewsInBoundsListeners +
          database.poiViewQueries.searchByAddressListeners + database.favoritePoiQueries.getFavoritePoiViews +
          database.favoritePoiQueries.getFavoritePoi + database.profileQueries.selectProfileMapped }
    }

    public override fun insertOrFail(poiType: PoiType) {
        // The positional VALUES rely on the table's column order: id, name, color, icon. A
        // constraint violation, such as a duplicate id, raises an error.
        driver.execute(-1295117658, """INSERT OR FAIL INTO poiType
        |VALUES (?, ?, ?, ?)""".trimMargin(), 4) {
            bindString(1, database.poiTypeAdapter.idAdapter.encode(poiType.id))
            bindString(2, poiType.name)
            bindString(3, database.poiTypeAdapter.colorAdapter.encode(poiType.color))
            bindString(4, database.poiTypeAdapter.iconAdapter.encode(poiType.icon))
        }
        notifyQueries(-1295117658) { database.poiViewQueries.getPoiViewListeners + database.poiViewQueries.getPoiViewsListeners +
          database.poiViewQueries.getPoiViewsInListeners + database.poiViewQueries.getPoiViewsInBoundsListeners +
          database.poiViewQueries.searchByAddressListeners + database.favoritePoiQueries.getFavoritePoiViews +
          database.favoritePoiQueries.getFavoritePoi + database.profileQueries.selectProfileMapped }
    }

    /**
     * After update, this yields 0 when no row matched the id and 1 when one did.
     */
    public override fun changes(): Query<Long> = Query(-591602601, queries, driver, "PoiType.sq", "changes", 
    """
    |SELECT changes()
    """.trimMargin()) { cursor ->
      cursor.getLong(0)!!
    }
}
