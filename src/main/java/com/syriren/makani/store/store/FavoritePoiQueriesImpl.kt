/*
 * Runs the favourite-POI SQL through a SqlDriver: two reads over favoritePoiView, a changes()
 * count, and four writes on the favoritePoi table. Reads return Query objects whose listeners sit
 * in the lists below. Each write runs its statement, then passes notifyQueries the listener lists
 * of this class, poiViewQueries and profileQueries, reached through the shared MakaniDatabaseImpl,
 * so observers of those views re-run.
 */
package com.syriren.makani.store.store

import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.PoiTypeId
import com.syriren.makani.store.CursorColumns
import com.syriren.makani.store.FavoritePoi
import com.syriren.makani.store.FavoritePoiQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.HttpUrl

internal class FavoritePoiQueriesImpl(
  private val database: MakaniDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), FavoritePoiQueries {
  /**
   * Listeners of changes(); none of the writes here include this list when they notify.
   */
  internal val changes: MutableList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Listeners of selectById queries; every write here notifies them.
   */
  internal val getFavoritePoi: MutableList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Listeners of selectFavoritePois queries; every write here notifies them.
   */
  internal val getFavoritePoiViews: MutableList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Columns are read by position 0 to 9, so favoritePoiView's column order must match these
   * indexes; a NULL in any column read with !! throws while mapping that row.
   */
  override fun <T : Any> selectFavoritePois(searchTerm: String, mapper: (
    id: PoiId,
    favoriteName: String,
    poiName: String,
    makaniAddress: String,
    latitude: Double,
    longitude: Double,
    poiTypeId: PoiTypeId,
    poiTypeName: String,
    poiTypeColor: IconColor,
    poiTypeIcon: HttpUrl
  ) -> T): Query<T> = GetFavoritePoiViewsQuery(searchTerm) { cursor ->
    val poiId = ColumnValues.readColumn(cursor, 0, database.favoritePoiAdapter.poiIdAdapter)
    // Read once so the same value serves as favoriteName and as input to CursorColumns.readString
    // for column 2.
    val favoriteName = cursor.getString(1)
    mapper(
      poiId,
      favoriteName!!,
      CursorColumns.readString(favoriteName, cursor, 2),
      cursor.getString(3)!!,
      cursor.getDouble(4)!!,
      cursor.getDouble(5)!!,
      ColumnValues.readColumn(cursor, 6, database.poiTypeAdapter.idAdapter),
      cursor.getString(7)!!,
      ColumnValues.readColumn(cursor, 8, database.poiTypeAdapter.colorAdapter),
      ColumnValues.readColumn(cursor, 9, database.poiTypeAdapter.iconAdapter)
    )
  }

  /**
   * searchTerm is fixed per instance, so each notification re-runs the same search and a new term
   * needs a new query.
   */
  inner class GetFavoritePoiViewsQuery<out T : Any>(
    @JvmField
    public val searchTerm: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getFavoritePoiViews, mapper) {
    override fun execute(): SqlCursor {
      // A row matches when any of the three columns contains searchTerm, e.g. 'caf' matches 'My
      // Cafe' because SQLite LIKE ignores ASCII case by default. An empty term gives '%%', which
      // matches any non-null value; a literal % or _ must be prefixed with a backslash.
      return driver.executeQuery(
        -326470048,
        """
      |SELECT *
      |FROM favoritePoiView
      |WHERE
      |  favoriteName LIKE '%' || ? || '%' ESCAPE '\'
      |  OR makaniAddress LIKE '%' || ? || '%' ESCAPE '\'
      |  OR poiTypeName LIKE '%' || ? || '%' ESCAPE '\'
      """.trimMargin(),
        3
      ) {
        // The same term is bound to all three placeholders, one per LIKE.
        bindString(1, searchTerm)
        bindString(2, searchTerm)
        bindString(3, searchTerm)
      }
    }

    override fun toString(): String = "FavoritePoi.sq:getFavoritePoiViews"
  }

  /**
   * SQLite's changes() counts rows touched by the latest INSERT, UPDATE or DELETE on the
   * connection, e.g. 3 after deleteAll clears a three-row table.
   */
  override fun changes(): Query<Long> = Query(1706612909, changes, driver, "FavoritePoi.sq", "changes", """
      |SELECT changes()
      """.trimMargin()) { cursor -> cursor.getLong(0)!! }

  override fun deleteAll() {
    driver.execute(-795431449, """DELETE FROM favoritePoi""", 0)
    // Notification follows the statement, so a driver exception skips it; inside a transaction the
    // library defers it until the transaction ends.
    notifyQueries(-795431449,
        { database.poiViewQueries.getPoiViewListeners + database.poiViewQueries.getPoiViewsListeners +
          database.poiViewQueries.getPoiViewsInListeners + database.poiViewQueries.getPoiViewsInBoundsListeners +
          database.poiViewQueries.searchByAddressListeners + database.favoritePoiQueries.getFavoritePoiViews +
          database.favoritePoiQueries.getFavoritePoi + database.profileQueries.selectProfileMapped })
  }

  /**
   * Bound in placeholder order, name then encoded id. If no row has that id nothing changes, but
   * listeners are still notified.
   */
  override fun update(id: PoiId, name: String) {
    driver.execute(993484191, """
    |UPDATE favoritePoi
    |SET name = ?
    |WHERE id = ?
    """.trimMargin(), 2) {
      bindString(1, name)
      bindString(2, database.favoritePoiAdapter.poiIdAdapter.encode(id))
    }
    notifyQueries(993484191,
        { database.poiViewQueries.getPoiViewListeners + database.poiViewQueries.getPoiViewsListeners +
          database.poiViewQueries.getPoiViewsInListeners + database.poiViewQueries.getPoiViewsInBoundsListeners +
          database.poiViewQueries.searchByAddressListeners + database.favoritePoiQueries.getFavoritePoiViews +
          database.favoritePoiQueries.getFavoritePoi + database.profileQueries.selectProfileMapped })
  }

  /**
   * The id is encoded with the same poiIdAdapter as insertOrFail and selectById, so all three
   * compare equal encodings.
   */
  override fun deleteByPoiId(id: PoiId) {
    driver.execute(897719642, """
    |DELETE FROM favoritePoi
    |WHERE id = ?
    """.trimMargin(), 1) {
      bindString(1, database.favoritePoiAdapter.poiIdAdapter.encode(id))
    }
    notifyQueries(897719642,
        { database.poiViewQueries.getPoiViewListeners + database.poiViewQueries.getPoiViewsListeners +
          database.poiViewQueries.getPoiViewsInListeners + database.poiViewQueries.getPoiViewsInBoundsListeners +
          database.poiViewQueries.searchByAddressListeners + database.favoritePoiQueries.getFavoritePoiViews +
          database.favoritePoiQueries.getFavoritePoi + database.profileQueries.selectProfileMapped })
  }

  /**
   * VALUES binds by column order, poiId then name. With OR FAIL a constraint violation stops the
   * statement and the driver throws before notifyQueries runs.
   */
  override fun insertOrFail(favoritePoi: FavoritePoi) {
    driver.execute(649092112, """
    |INSERT OR FAIL INTO favoritePoi
    |VALUES (?, ?)
    """.trimMargin(), 2) {
      bindString(1, database.favoritePoiAdapter.poiIdAdapter.encode(favoritePoi.poiId))
      bindString(2, favoritePoi.name)
    }
    notifyQueries(649092112,
        { database.poiViewQueries.getPoiViewListeners + database.poiViewQueries.getPoiViewsListeners +
          database.poiViewQueries.getPoiViewsInListeners + database.poiViewQueries.getPoiViewsInBoundsListeners +
          database.poiViewQueries.searchByAddressListeners + database.favoritePoiQueries.getFavoritePoiViews +
          database.favoritePoiQueries.getFavoritePoi + database.profileQueries.selectProfileMapped })
  }

  override fun <T : Any> selectById(id: PoiId, mapper: (
    id_: PoiId,
    favoriteName: String,
    poiName: String,
    makaniAddress: String,
    latitude: Double,
    longitude: Double,
    poiTypeId: PoiTypeId,
    poiTypeName: String,
    poiTypeColor: IconColor,
    poiTypeIcon: HttpUrl
  ) -> T): Query<T> = GetFavoritePoiQuery(id) { cursor ->
    val poiId = ColumnValues.readColumn(cursor, 0, database.favoritePoiAdapter.poiIdAdapter)
    val favoriteName = cursor.getString(1)
    mapper(
      poiId,
      favoriteName!!,
      CursorColumns.readString(favoriteName, cursor, 2),
      cursor.getString(3)!!,
      cursor.getDouble(4)!!,
      cursor.getDouble(5)!!,
      ColumnValues.readColumn(cursor, 6, database.poiTypeAdapter.idAdapter),
      cursor.getString(7)!!,
      ColumnValues.readColumn(cursor, 8, database.poiTypeAdapter.colorAdapter),
      ColumnValues.readColumn(cursor, 9, database.poiTypeAdapter.iconAdapter)
    )
  }

  /**
   * A missing id gives an empty cursor, not an error.
   */
  inner class GetFavoritePoiQuery<out T : Any>(
    @JvmField
    public val id: PoiId,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getFavoritePoi, mapper) {
    override fun execute(): SqlCursor {
      return driver.executeQuery(1044639918, "SELECT * FROM favoritePoiView WHERE id = ?", 1) {
        bindString(1, database.favoritePoiAdapter.poiIdAdapter.encode(id))
      }
    }

    override fun toString(): String = "FavoritePoi.sq:getFavoritePoi"
  }
}
