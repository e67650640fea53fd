/*
 * Runs the SQL for the analyticsEvent table through a SqlDriver, converting event ids and times
 * with the database's column adapters. getAll queries register in a shared list, and each insert
 * or delete notifies that list so they re-run.
 */
package com.syriren.makani.store.store

import com.syriren.makani.store.AnalyticsEvent
import com.syriren.makani.store.AnalyticsEventQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.threeten.bp.Instant

internal class AnalyticsEventQueriesImpl(
  private val database: MakaniDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), AnalyticsEventQueries {
  /**
   * The copy-on-write list lets writes notify listeners while other threads register or remove
   * queries.
   */
  internal val getAll: MutableList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Columns are read by position 0 to 3, so the mapper relies on SELECT * returning eventId, name,
   * time and params in that order, each asserted non-null.
   */
  override fun <T : Any> getAll(mapper: (eventId: UUID, name: String, time: Instant, params: String) -> T): Query<T> = Query(1627155187, getAll, driver, "AnalyticsEvent.sq", "getAll", "SELECT * FROM analyticsEvent") { cursor ->
    mapper(
      database.analyticsEventAdapter.eventIdAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      database.analyticsEventAdapter.timeAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!
    )
  }

  override fun getAll(): Query<AnalyticsEvent> = getAll { eventId, name, time, params ->
    AnalyticsEvent(
      eventId,
      name,
      time,
      params
    )
  }

  override fun deleteEvent(eventId: UUID) {
    driver.execute(1941911820, """
        |DELETE FROM analyticsEvent
        |  WHERE eventId = ?
        """.trimMargin(), 1) {
          bindString(1, database.analyticsEventAdapter.eventIdAdapter.encode(eventId))
        }
    notifyQueries(1941911820, { database.analyticsEventQueries.getAll })
  }

  override fun insertEvent(event: AnalyticsEvent) {
    // INSERT OR IGNORE skips a row that breaks a table constraint instead of throwing.
    driver.execute(1692730177, "INSERT OR IGNORE INTO analyticsEvent VALUES (?, ?, ?, ?)", 4) {
          bindString(1, database.analyticsEventAdapter.eventIdAdapter.encode(event.eventId))
          bindString(2, event.name)
          bindString(3, database.analyticsEventAdapter.timeAdapter.encode(event.time))
          bindString(4, event.params)
        }
    notifyQueries(1692730177, { database.analyticsEventQueries.getAll })
  }
}
