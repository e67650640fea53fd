/*
 * Adds keyword rows for a category to categoryKeyword. The category id is encoded with the
 * database's categoryKeywordAdapter, and enabled is stored as 1 or 0.
 */
package com.syriren.makani.store.store

import com.syriren.makani.domain.category.CategoryId
import com.syriren.makani.store.CategoryKeywordQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList

internal class CategoryKeywordQueriesImpl(
  private val database: MakaniDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), CategoryKeywordQueries {
  internal val keyword: MutableList<Query<*>> = CopyOnWriteArrayList()

  override fun insert(
    categoryId: CategoryId,
    keyword: String,
    enabled: Boolean
  ) {
    // INSERT OR IGNORE skips, without error, a row that would break a table constraint.
    // Afterwards, keyword listeners and category lookups by keyword are told to re-run.
    driver.execute(-1342966196, """
        |INSERT OR IGNORE INTO categoryKeyword
        |  VALUES (?, ?, ?)
        """.trimMargin(), 3) {
          bindString(1, database.categoryKeywordAdapter.categoryIdAdapter.encode(categoryId))
          bindString(2, keyword)
          bindLong(3, if (enabled) 1L else 0L)
        }
    notifyQueries(-1342966196) {
        database.categoryKeywordQueries.keyword + database.categoryQueries.getByKeyword }
  }
}
