/*
 * Implements the poi table's queries over a SqlDriver: reading one row by id, inserting, updating
 * and deleting rows, and reading SQLite's changes() count. Reads are Query objects kept in
 * openPois or changeCount, and they re-run for their listeners when notified. Each write runs its
 * SQL and then calls notifyQueries with the listener lists, here and in other query classes
 * reached through database, whose results can depend on poi rows. Values pass through database's
 * adapters both ways, so a field must be written and read with the same adapter.
 */
package com.syriren.makani.store.store

import com.syriren.makani.domain.city.CityId
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.PoiTypeId
import com.syriren.makani.domain.poi.Rating
import com.syriren.makani.domain.poi.WorkHours
import com.syriren.makani.store.Poi
import com.syriren.makani.store.PoiQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList
import org.threeten.bp.Instant

internal class PoiQueriesImpl(
  private val database: MakaniDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), PoiQueries {
  /**
   * Listeners of every GetPoiQuery, notified by each write in this class. The copy-on-write list
   * lets listeners be added or removed while a notification iterates it.
   */
  internal val openPois: MutableList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Listener list for changes() only; no write in this class includes it when notifying.
   */
  internal val changeCount: MutableList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Reads columns by position 0 to 17, so this order must match the column order SELECT * returns,
   * which is also the order insertOrFail binds. Columns read with !! throw if they hold null,
   * while website, workHours and rating are decoded only when present. isReviewable is true only
   * for a stored 1, so 0 or any other number reads as false.
   */
  private fun <T : Any> getPoi(id: PoiId, mapper: (
    id_: PoiId,
    name: String,
    description: String,
    website: URI?,
    phone: String,
    email: String,
    makaniAddress: String,
    latitude: Double,
    longitude: Double,
    workHours: WorkHours?,
    poiTypeId: PoiTypeId,
    cityId: CityId,
    updatedAt: Instant,
    priority: Long,
    normalizedName: String,
    extras: String,
    rating: Rating?,
    isReviewable: Boolean
  ) -> T): Query<T> = GetPoiQuery(id) { cursor ->
    mapper(
      database.poiAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)?.let(database.poiAdapter.websiteAdapter::decode),
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getDouble(7)!!,
      cursor.getDouble(8)!!,
      cursor.getString(9)?.let(database.poiAdapter.workHoursAdapter::decode),
      database.poiAdapter.poiTypeIdAdapter.decode(cursor.getString(10)!!),
      database.poiAdapter.cityIdAdapter.decode(cursor.getString(11)!!),
      database.poiAdapter.updatedAtAdapter.decode(cursor.getString(12)!!),
      cursor.getLong(13)!!,
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      cursor.getString(16)?.let(database.poiAdapter.ratingAdapter::decode),
      cursor.getLong(17)!! == 1L
    )
  }

  override fun selectById(id: PoiId): Query<Poi> = getPoi(id) { id_, name, description,
      website, phone, email, makaniAddress, latitude, longitude, workHours, poiTypeId, cityId,
      updatedAt, priority, normalizedName, extras, rating, isReviewable ->
    Poi(
        id_, name, description, website, phone, email, makaniAddress, latitude, longitude,
        workHours, poiTypeId, cityId, updatedAt, priority, normalizedName, extras, rating,
        isReviewable
    )
  }

  /**
   * SQLite's changes() counts the rows touched by the last completed INSERT, UPDATE or DELETE on
   * the connection, so it must run right after that write. For example, after deletePoi on a poi
   * that is a profile's homePlaceId it gives 0, because the second DELETE removed nothing.
   */
  override fun changes(): Query<Long> = Query(1708706289, changeCount, driver, "Poi.sq", "changes", """
  |SELECT changes()
  """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Search history rows for the poi are removed first, and they stay removed even when the poi row
   * is kept because a profile's homePlaceId refers to it.
   */
  override fun deletePoi(id: PoiId?) {
    // A null id has to be matched with IS instead of =
    driver.execute(null, """
    |DELETE FROM searchHistory WHERE poiId ${ if (id == null) "IS" else "=" } ?
    """.trimMargin(), 1) {
      bindString(1, id?.let { database.searchHistoryAdapter.poiIdAdapter.encode(it) })
    }
    // Both statements pass null as the identifier, so the driver prepares them fresh on each call
    // rather than caching one statement whose SQL text differs for a null and a non-null id.
    driver.execute(null, """
    |DELETE FROM poi WHERE id ${ if (id == null) "IS" else "=" } ? AND id NOT IN (SELECT profile.homePlaceId FROM profile WHERE profile.homePlaceId IS NOT NULL)
    """.trimMargin(), 1) {
      bindString(1, id?.let { database.searchHistoryAdapter.poiIdAdapter.encode(it) })
    }
    // Unlike update and insertOrFail, this also notifies the search history listeners, because the
    // first DELETE changes that table.
    notifyQueries(81297597, {database.poiViewQueries.getPoiViewListeners + database.poiViewQueries.getPoiViewsListeners + database.poiViewQueries.getPoiViewsInListeners + database.poiViewQueries.getPoiViewsInBoundsListeners + database.poiViewQueries.searchByAddressListeners + database.favoritePoiQueries.getFavoritePoi + database.favoritePoiQueries.getFavoritePoiViews + database.poiQueries.openPois + database.profileQueries.selectProfileMapped + database.searchHistoryQueries.historyListeners + database.searchHistoryQueries.pinHistoryListeners})
  }

  /**
   * Overwrites every column except id, normalizedName and isReviewable. The id is bound last, as
   * parameter 16 for WHERE, and if no row has that id nothing changes and no error is raised.
   */
  override fun update(
    id: PoiId,
    name: String,
    description: String,
    website: URI?,
    phone: String,
    email: String,
    makaniAddress: String,
    latitude: Double,
    longitude: Double,
    workHours: WorkHours?,
    poiTypeId: PoiTypeId,
    cityId: CityId,
    updatedAt: Instant,
    priority: Long,
    extras: String,
    rating: Rating?
  ) {
    driver.execute(577909723, """
    |UPDATE poi
    |SET
    |  name = ?,
    |  description = ?,
    |  website = ?,
    |  phone = ?,
    |  email = ?,
    |  makaniAddress = ?,
    |  latitude = ?,
    |  longitude = ?,
    |  workHours = ?,
    |  poiTypeId = ?,
    |  cityId = ?,
    |  updatedAt = ?,
    |  priority = ?,
    |  extras = ?,
    |  rating = ?
    |
    |WHERE id = ?
    """.trimMargin(), 16) {
      bindString(1, name)
      bindString(2, description)
      bindString(3, website?.let(database.poiAdapter.websiteAdapter::encode))
      bindString(4, phone)
      bindString(5, email)
      bindString(6, makaniAddress)
      bindDouble(7, latitude)
      bindDouble(8, longitude)
      bindString(9, workHours?.let(database.poiAdapter.workHoursAdapter::encode))
      bindString(10, database.poiAdapter.poiTypeIdAdapter.encode(poiTypeId))
      bindString(11, database.poiAdapter.cityIdAdapter.encode(cityId))
      bindString(12, database.poiAdapter.updatedAtAdapter.encode(updatedAt))
      bindLong(13, priority)
      bindString(14, extras)
      bindString(15, rating?.let(database.poiAdapter.ratingAdapter::encode))
      bindString(16, database.poiAdapter.idAdapter.encode(id))
    }
    notifyQueries(577909723, {database.poiViewQueries.getPoiViewListeners + database.poiViewQueries.getPoiViewsListeners + database.poiViewQueries.getPoiViewsInListeners + database.poiViewQueries.getPoiViewsInBoundsListeners + database.poiViewQueries.searchByAddressListeners + database.favoritePoiQueries.getFavoritePoi + database.favoritePoiQueries.getFavoritePoiViews + database.poiQueries.openPois + database.profileQueries.selectProfileMapped})
  }

  /**
   * Binds all 18 columns in table order, storing isReviewable as 1 or 0 to match getPoi. OR FAIL
   * ends the statement with an error on a constraint conflict instead of replacing the row.
   */
  override fun insertOrFail(poi: Poi) {
    driver.execute(367564108, """
    |INSERT OR FAIL INTO poi
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 18) {
      bindString(1, database.poiAdapter.idAdapter.encode(poi.id))
      bindString(2, poi.name)
      bindString(3, poi.description)
      bindString(4, poi.website?.let(database.poiAdapter.websiteAdapter::encode))
      bindString(5, poi.phone)
      bindString(6, poi.email)
      bindString(7, poi.makaniAddress)
      bindDouble(8, poi.latitude)
      bindDouble(9, poi.longitude)
      bindString(10, poi.workHours?.let(database.poiAdapter.workHoursAdapter::encode))
      bindString(11, database.poiAdapter.poiTypeIdAdapter.encode(poi.poiTypeId))
      bindString(12, database.poiAdapter.cityIdAdapter.encode(poi.cityId))
      bindString(13, database.poiAdapter.updatedAtAdapter.encode(poi.updatedAt))
      bindLong(14, poi.priority)
      bindString(15, poi.normalizedName)
      bindString(16, poi.extras)
      bindString(17, poi.rating?.let(database.poiAdapter.ratingAdapter::encode))
      bindLong(18, if (poi.isReviewable) 1L else 0L)
    }
    notifyQueries(367564108, {database.poiViewQueries.getPoiViewListeners + database.poiViewQueries.getPoiViewsListeners + database.poiViewQueries.getPoiViewsInListeners + database.poiViewQueries.getPoiViewsInBoundsListeners + database.poiViewQueries.searchByAddressListeners + database.favoritePoiQueries.getFavoritePoi + database.favoritePoiQueries.getFavoritePoiViews + database.poiQueries.openPois + database.profileQueries.selectProfileMapped})
  }

  /**
   * Its execute runs the SELECT anew each time, so re-executing after a notification sees the
   * current row.
   */
  private inner class GetPoiQuery<out T : Any>(
    @JvmField
    public val poiId: PoiId,
    mapper: (SqlCursor) -> T
  ) : Query<T>(openPois, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(167403046, """
    |SELECT *
    |FROM poi
    |WHERE id = ?
    """.trimMargin(), 1) {
      bindString(1, database.poiAdapter.idAdapter.encode(poiId))
    }

    override fun toString(): String = "Poi.sq:getPoi"
  }
}
