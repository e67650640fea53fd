/*
 * Writes and reads categoryHint rows through a SQLDelight driver, converting color and icon to and
 * from stored strings with the database's categoryHintAdapter. Each write runs its statement, then
 * notifies the hint and hintQuery listener lists under the same statement id. Queries from
 * selectByQuery listen on hint, so they re-run after inserts and updates.
 */
package com.syriren.makani.store.store

import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.store.CategoryHint
import com.syriren.makani.store.CategoryHintQueries
import com.syriren.makani.store.CursorColumns
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.HttpUrl

internal class CategoryHintQueriesImpl(
  private val database: MakaniDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), CategoryHintQueries {
  internal val changes: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val hint: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val hintQuery: MutableList<Query<*>> = CopyOnWriteArrayList()

  override fun insertOrFail(categoryHint: CategoryHint) {
    // INSERT OR FAIL raises a driver error on a constraint clash. VALUES follows the table's
    // column order: name, query, color, icon.
    driver.execute(1666510771, """
        |INSERT OR FAIL INTO categoryHint
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindString(1, categoryHint.name)
          bindString(2, categoryHint.query)
          // A null color or url binds SQL NULL without calling the adapter.
          bindString(3, categoryHint.color?.let { database.categoryHintAdapter.colorAdapter.encode(it) })
          bindString(4, categoryHint.url?.let { database.categoryHintAdapter.iconAdapter.encode(it) })
        }
    notifyQueries(1666510771) {
        database.categoryHintQueries.hint + database.categoryHintQueries.hintQuery
    }
  }

  override fun update(
    name: String,
    query: String,
    color: IconColor?,
    iconUrl: HttpUrl?
  ) {
    // One query value is both the new value and the WHERE key, so matched rows keep their query
    // and only name, color and icon change. If no row matches, nothing changes.
    driver.execute(623912834, """
        |UPDATE categoryHint
        |SET
        |  name = ?,
        |  query = ?,
        |  color = ?,
        |  icon = ?
        |WHERE query = ?
        """.trimMargin(), 5) {
          bindString(1, name)
          bindString(2, query)
          bindString(3, color?.let { database.categoryHintAdapter.colorAdapter.encode(it) })
          bindString(4, iconUrl?.let { database.categoryHintAdapter.iconAdapter.encode(it) })
          bindString(5, query)
        }
    notifyQueries(623912834) {
        database.categoryHintQueries.hint + database.categoryHintQueries.hintQuery
    }
  }

  /**
   * A null name column makes !! throw, while a null color or icon stays null rather than being
   * decoded.
   */
  override fun selectByQuery(query: String): Query<CategoryHint> = GetByQueryQuery(query) { cursor ->
    val name = cursor.getString(0)
    CategoryHint(
      name = name!!,
      query = CursorColumns.readString(name, cursor, 1),
      color = cursor.getString(2)?.let { database.categoryHintAdapter.colorAdapter.decode(it) },
      url = cursor.getString(3)?.let { database.categoryHintAdapter.iconAdapter.decode(it) }
    )
  }

  /**
   * SQLite's changes() counts the rows touched by the latest INSERT, UPDATE or DELETE on this
   * connection.
   */
  override fun changes(): Query<Long> = Query(-1160164566, changes, driver, "CategoryHint.sq", "changes",
      "SELECT changes()") { cursor ->
    cursor.getLong(0)!!
  }

  inner class GetByQueryQuery<out T : Any>(
    val query: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(hint, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-1664196428,
        """SELECT * FROM categoryHint WHERE query = ?""", 1) {
      bindString(1, query)
    }

    override fun toString(): String = "CategoryHint.sq:selectByQuery"
  }
}
