/*
 * Writes the city table and exposes SQLite's changes() count as a query. Both writes notify the
 * POI-view listener lists and the profile query, so their observers re-run after a city is added
 * or updated.
 */
package com.syriren.makani.store.store

import com.syriren.makani.domain.city.CityId
import com.syriren.makani.store.City
import com.syriren.makani.store.CityQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList

internal class CityQueriesImpl(
  private val database: MakaniDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), CityQueries {
  internal val changes: MutableList<Query<*>> = CopyOnWriteArrayList()

  /**
   * changes() counts the rows altered by the latest write on the same connection, so it must run
   * right after that write. For example, it returns 0 after an update whose id matched nothing.
   */
  override fun changes(): Query<Long> = Query(-1410826404, changes, driver, "City.sq", "changes",
      "SELECT changes()") { cursor ->
    cursor.getLong(0)!!
  }

  override fun insertOrFail(city: City) {
    // OR FAIL makes a duplicate key raise an error through the driver instead of replacing the
    // existing row.
    driver.execute(-1151003370, """
        |INSERT OR FAIL INTO city
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
      bindString(1, database.cityAdapter.idAdapter.encode(city.id))
      bindString(2, city.name)
      bindString(3, city.englishName)
      bindString(4, city.code)
    }
    notifyQueries(-1151003370) {
      database.poiViewQueries.getPoiViewListeners + database.poiViewQueries.getPoiViewsListeners +
          database.poiViewQueries.getPoiViewsInListeners +
          database.poiViewQueries.getPoiViewsInBoundsListeners +
          database.poiViewQueries.searchByAddressListeners +
          database.profileQueries.selectProfileMapped
    }
  }

  override fun update(
    id: CityId,
    name: String,
    englishName: String,
    code: String
  ) {
    // The bind order follows the placeholders, with the id last for WHERE. An unknown id changes
    // nothing and raises no error.
    driver.execute(-1806524065, """
        |UPDATE city
        |SET
        |  name = ?,
        |  englishName = ?,
        |  code = ?
        |WHERE id = ?
        """.trimMargin(), 4) {
      bindString(1, name)
      bindString(2, englishName)
      bindString(3, code)
      bindString(4, database.cityAdapter.idAdapter.encode(id))
    }
    notifyQueries(-1806524065) {
      database.poiViewQueries.getPoiViewListeners + database.poiViewQueries.getPoiViewsListeners +
          database.poiViewQueries.getPoiViewsInListeners +
          database.poiViewQueries.getPoiViewsInBoundsListeners +
          database.poiViewQueries.searchByAddressListeners +
          database.profileQueries.selectProfileMapped
    }
  }
}
