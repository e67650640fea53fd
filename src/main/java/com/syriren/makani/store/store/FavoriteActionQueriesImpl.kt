/*
 * Reads and writes favorite-action rows through a SQL driver and keeps observers of those rows
 * current. The two read queries register in the listener lists allQueries and actionsCountQueries.
 * Every write runs its statement, then calls notifyQueries with both lists so live queries re-run.
 * getAll builds on selectAllMapped. removeFavorites also empties two other tables and notifies
 * listener lists held by the other query objects on database.
 */
package com.syriren.makani.store.store

import com.syriren.makani.domain.pin.PinId
import com.syriren.makani.store.FavoriteAction
import com.syriren.makani.store.FavoriteActionQueries
import com.syriren.makani.store.favorite.FavoriteActionType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import org.threeten.bp.Instant
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

internal class FavoriteActionQueriesImpl(
  private val database: MakaniDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), FavoriteActionQueries {

  /**
   * Holds the listeners of getAll and selectAllMapped queries. CopyOnWriteArrayList lets
   * notification iterate a snapshot while queries are added or removed.
   */
  internal val allQueries: MutableList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Holds the listeners of getActionsCount; every write here notifies it together with allQueries.
   */
  internal val actionsCountQueries: MutableList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Reads columns by position 0 to 6, so the mapper's parameters follow the table's column order.
   * name may be null, but latitude and longitude are read with !!, so a row with a NULL coordinate
   * throws NullPointerException when mapped.
   */
  override fun <T : Any> selectAllMapped(mapper: (
    actionId: UUID,
    pinId: PinId,
    actionType: FavoriteActionType,
    name: String?,
    latitude: Double,
    longitude: Double,
    updatedAt: Instant
  ) -> T): Query<T> = Query(-1728374351, allQueries, driver, "FavoriteAction.sq", "getAll", "SELECT * FROM favoriteAction") { cursor ->
    mapper(
      ColumnValues.readColumn(cursor, 0, database.favoriteActionAdapter.actionIdAdapter),
      ColumnValues.readColumn(cursor, 1, database.favoriteActionAdapter.pinIdAdapter),
      ColumnValues.readColumn(cursor, 2, database.favoriteActionAdapter.actionTypeAdapter),
      cursor.getString(3),
      cursor.getDouble(4)!!,
      cursor.getDouble(5)!!,
      ColumnValues.readColumn(cursor, 6, database.favoriteActionAdapter.updatedAtAdapter)
    )
  }

  /**
   * COUNT(*) yields exactly one row even on an empty table (value 0), so !! on column 0 holds.
   */
  override fun getActionsCount(): Query<Long> = Query(675061762, actionsCountQueries, driver, "FavoriteAction.sq", "getActionsCount", "SELECT COUNT(*) FROM favoriteAction") { cursor ->
    cursor.getLong(0)!!
  }

  override fun insertFavoriteAction(
    actionId: UUID,
    pinId: PinId,
    actionType: FavoriteActionType,
    name: String?,
    latitude: Double?,
    longitude: Double?,
    updatedAt: Instant
  ) {
    // With INSERT OR IGNORE, a row that breaks a table constraint, such as a repeated key, is
    // skipped without error. Coordinates are rounded to six decimals, so 25.2048493 is stored as
    // 25.204849, and a null coordinate stays NULL.
    driver.execute(-1662799361, """
        |INSERT OR IGNORE INTO favoriteAction
        |  VALUES (?, ?, ?, ?, ROUND(?, 6), ROUND(?, 6), ?)
        """.trimMargin(), 7) {
      bindString(1, database.favoriteActionAdapter.actionIdAdapter.encode(actionId))
      bindString(2, database.favoriteActionAdapter.pinIdAdapter.encode(pinId))
      bindString(3, database.favoriteActionAdapter.actionTypeAdapter.encode(actionType))
      bindString(4, name)
      bindDouble(5, latitude)
      bindDouble(6, longitude)
      bindString(7, database.favoriteActionAdapter.updatedAtAdapter.encode(updatedAt))
    }
    // Listeners are notified even when the insert was ignored.
    notifyQueries(-1662799361) {
      database.favoriteActionQueries.allQueries + database.favoriteActionQueries.actionsCountQueries
    }
  }

  override fun removeFavoriteAction(actionId: UUID) {
    // Matches on the adapter-encoded id, so it must encode the same way as on insert. An unknown
    // id deletes nothing.
    driver.execute(-1413617718, """DELETE FROM favoriteAction
        |  WHERE actionId = ?""".trimMargin(), 1) {
      bindString(1, database.favoriteActionAdapter.actionIdAdapter.encode(actionId))
    }
    notifyQueries(-1413617718) {
      database.favoriteActionQueries.allQueries + database.favoriteActionQueries.actionsCountQueries
    }
  }

  override fun getAll(): Query<FavoriteAction> = selectAllMapped { actionId, pinId, actionType, name,
      latitude, longitude, updatedAt ->
    FavoriteAction(
      actionId,
      pinId,
      actionType,
      name,
      latitude,
      longitude,
      updatedAt
    )
  }

  override fun deleteAll() {
    driver.execute(-1228330390, """DELETE FROM favoriteAction""", 0)
    notifyQueries(-1228330390) {
      database.favoriteActionQueries.allQueries + database.favoriteActionQueries.actionsCountQueries
    }
  }

  override fun removeFavorites() {
    // Three separate statements clear favorite actions, favorite POIs and custom locations, in
    // that order.
    driver.execute(-614983138, """DELETE FROM favoriteAction""", 0, null)
    driver.execute(-614983137, """DELETE FROM favoritePoi""", 0, null)
    driver.execute(-614983136, """DELETE FROM favoriteCustomLocation""", 0, null)
    // Besides this object's lists, listeners from custom-location, POI view, favorite POI and
    // profile queries are notified, so their observers re-read once all three tables are empty.
    notifyQueries(1290978733) {
      database.favoriteActionQueries.allQueries + database.favoriteActionQueries.actionsCountQueries +
          database.favoriteCustomLocationQueries.getQueries +
          database.favoriteCustomLocationQueries.getFavoriteCustomLocationsQueries + database.poiViewQueries.getPoiViewListeners + database.poiViewQueries.getPoiViewsListeners +
          database.poiViewQueries.getPoiViewsInListeners + database.poiViewQueries.getPoiViewsInBoundsListeners +
          database.poiViewQueries.searchByAddressListeners + database.favoritePoiQueries.getFavoritePoiViews +
          database.favoritePoiQueries.getFavoritePoi + database.profileQueries.selectProfileMapped
    }
  }
}
