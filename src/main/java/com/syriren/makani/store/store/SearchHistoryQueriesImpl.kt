/*
 * Keeps the search history table, where each row holds a text query, a poi id or a location id,
 * plus the time it was searched. Read queries are registered on one of two listener lists. Each
 * write ends by calling notifyQueries with the lists whose queries depend on the changed rows, and
 * those live queries re-execute. changes() reports how many rows the last write on the connection
 * modified.
 */
package com.syriren.makani.store.store

import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.store.SearchHistory
import com.syriren.makani.store.SearchHistoryQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList
import org.threeten.bp.Instant

internal class SearchHistoryQueriesImpl(
  private val database: MakaniDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), SearchHistoryQueries {
  val changesListeners: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  /**
   * SQLite's changes() returns the row count of the most recent INSERT, UPDATE or DELETE. For
   * example, it gives 0 after an update that matched nothing, so it is read right after that
   * write.
   */
  override fun changes(): Query<Long> = Query(-1351862865, changesListeners, driver, "SearchHistory.sq",
      "changes", """
  |SELECT changes()
  """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  val historyListeners: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  val pinHistoryListeners: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Each WHERE clause also needs its column to be non-null, so a null argument matches no row. For
   * update("cafe", null, null, t) the poiId and locationId clauses become `IS NULL AND IS NOT
   * NULL`, which is always false, and only rows whose query is "cafe" are changed.
   */
  override fun update(
    query: String?,
    poiId: PoiId?,
    locationId: LocationId?,
    searchedAt: Instant
  ) {
    // A null argument has to be compared with IS, since = never matches NULL
    val statement = """
    |UPDATE searchHistory
    |SET
    |  query = ?,
    |  poiId = ?,
    |  locationId = ?,
    |  searchedAt = ?
    |WHERE (query ${if (query == null) "IS" else "="} ? AND query IS NOT NULL) OR (poiId ${if (poiId == null) "IS" else "="} ? AND poiId IS NOT NULL) OR (locationId ${if (locationId == null) "IS" else "="} ? AND locationId IS NOT NULL)
    """.trimMargin()
    // No identifier is passed because the SQL text changes with which arguments are null, so one
    // cached statement could not serve every call.
    driver.execute(null, statement, 7) {
  		// Each id is encoded once and bound twice: in SET and again in WHERE.
  		val poiIdEncoded = poiId?.let(database.searchHistoryAdapter.poiIdAdapter::encode)
  		val locationIdEncoded = locationId?.let(database.searchHistoryAdapter.locationIdAdapter::encode)
      bindString(1, query)
      bindString(2, poiIdEncoded)
      bindString(3, locationIdEncoded)
      bindString(4, database.searchHistoryAdapter.searchedAtAdapter.encode(searchedAt))
   		// Parameters 5 to 7 are the WHERE placeholders, in the same query, poiId, locationId order
   		// as 1 to 3.
   		bindString(5, query)
      bindString(6, poiIdEncoded)
      bindString(7, locationIdEncoded)
    }
    notifyQueries(-352102307, {database.searchHistoryQueries.pinHistoryListeners + database.searchHistoryQueries.historyListeners})
  }

  /**
   * This reads through the pin-only query, which skips rows that have neither a poi id nor a
   * location id. Columns map by position, and searchedAt must be non-null for the `!!`.
   */
  override fun selectLimited(limit: Long): Query<SearchHistory> = GetPinHistoryQuery(limit) { cursor ->
    SearchHistory(
      cursor.getString(0),
      cursor.getString(1)?.let(database.searchHistoryAdapter.poiIdAdapter::decode),
      cursor.getString(2)?.let(database.searchHistoryAdapter.locationIdAdapter::decode),
      database.searchHistoryAdapter.searchedAtAdapter.decode(cursor.getString(3)!!)
    )
  }

  override fun selectRecent(limit: Long): Query<SearchHistory> = GetHistoryQuery(limit) { cursor ->
    SearchHistory(
      cursor.getString(0),
      cursor.getString(1)?.let(database.searchHistoryAdapter.poiIdAdapter::decode),
      cursor.getString(2)?.let(database.searchHistoryAdapter.locationIdAdapter::decode),
      database.searchHistoryAdapter.searchedAtAdapter.decode(cursor.getString(3)!!)
    )
  }

  /**
   * The four values follow the table's column order. On a constraint violation, OR FAIL stops this
   * statement with an error.
   */
  override fun insertOrFail(searchHistory: SearchHistory) {
    driver.execute(-1426534322, """
    |INSERT OR FAIL INTO searchHistory
    |VALUES (?, ?, ?, ?)
    """.trimMargin(), 4) {
  		bindString(1, searchHistory.query)
      bindString(2,
          searchHistory.poiId?.let(database.searchHistoryAdapter.poiIdAdapter::encode))
      bindString(3,
          searchHistory.locationId?.let(database.searchHistoryAdapter.locationIdAdapter::encode))
      bindString(4,
          database.searchHistoryAdapter.searchedAtAdapter.encode(searchHistory.searchedAt))
    }
    notifyQueries(-1426534322, {database.searchHistoryQueries.pinHistoryListeners + database.searchHistoryQueries.historyListeners})
  }

  override fun deleteAll() {
    driver.execute(2061947497, """DELETE FROM searchHistory""", 0, null)
    // Besides both history lists, this also re-runs the category hint queries.
    notifyQueries(2061947497, {database.categoryHintQueries.hint + database.searchHistoryQueries.pinHistoryListeners + database.categoryHintQueries.hintQuery + database.searchHistoryQueries.historyListeners})
  }

  /**
   * `=` never matches NULL, so a null argument removes nothing by that column. deletePin(p, null)
   * deletes only rows whose poiId is p.
   */
  override fun deletePin(poiId: PoiId?, locationId: LocationId?) {
    driver.execute(-1217434720, """
    |DELETE FROM searchHistory WHERE poiId = ? OR locationId = ?
    """.trimMargin(), 2) {
      bindString(1, poiId?.let(database.searchHistoryAdapter.poiIdAdapter::encode))
      bindString(2, locationId?.let(database.searchHistoryAdapter.locationIdAdapter::encode))
    }
    notifyQueries(-1217434720, {database.categoryHintQueries.hint + database.searchHistoryQueries.pinHistoryListeners + database.categoryHintQueries.hintQuery + database.searchHistoryQueries.historyListeners})
  }

  /**
   * The constructor registers this query on pinHistoryListeners, so writes that notify that list
   * make it execute again.
   */
  private inner class GetPinHistoryQuery<out T : Any>(val limit: Long, mapper: (SqlCursor) -> T) : Query<T>(pinHistoryListeners, mapper) {
    /**
     * Rows are ordered newest first by the time datetime() parses from searchedAt. The bound limit
     * caps how many rows come back.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-135826655, """
    |SELECT * FROM searchHistory WHERE poiId IS NOT NULL OR locationId IS NOT NULL ORDER BY datetime(searchedAt) DESC LIMIT ?
    """.trimMargin(), 1) {
      bindLong(1, limit)
    }

    override fun toString(): String = "SearchHistory.sq:getPinHistory"
  }

  private inner class GetHistoryQuery<out T : Any>(val limit: Long, mapper: (SqlCursor) -> T) : Query<T>(historyListeners, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(361649650, """
    |SELECT * FROM searchHistory ORDER BY datetime(searchedAt) DESC LIMIT ?
    """.trimMargin(), 1) {
      bindLong(1, limit)
    }

    override fun toString(): String = "SearchHistory.sq:getHistory"
  }
}
