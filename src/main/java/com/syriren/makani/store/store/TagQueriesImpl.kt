/*
 * Writes tag rows through a SqlDriver. Each method runs one SQL statement with its values bound by
 * index, encoding the PoiId through the database's tag adapter. It then notifies the queries in
 * the tag queries' listeners list, using the same identifier it passed to execute.
 */
package com.syriren.makani.store.store

import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.store.Tag
import com.syriren.makani.store.TagQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList

internal class TagQueriesImpl(
  private val database: MakaniDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), TagQueries {
  private val changesListeners: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val listeners: MutableList<Query<*>> = CopyOnWriteArrayList()

  override fun deleteForPoi(poiId: PoiId) {
    driver.execute(437321131, """
        |DELETE FROM tag
        |WHERE poiId = ?""".trimMargin(), 1) {
          bindString(1, database.tagAdapter.poiIdAdapter.encode(poiId))
        }
    notifyQueries(437321131, { database.tagQueries.listeners })
  }

  override fun insert(tag: Tag) {
    // INSERT OR IGNORE skips a conflicting row instead of failing the statement.
    driver.execute(801325520, """
        |INSERT OR IGNORE INTO tag
        |VALUES (?, ?)""".trimMargin(), 2) {
          bindString(1,
              database.tagAdapter.poiIdAdapter.encode(tag.poiId))
          bindString(2, tag.tag)
        }
    notifyQueries(801325520, { database.tagQueries.listeners })
  }
}
