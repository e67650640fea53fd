/*
 * Stores named custom locations keyed by coordinates rounded to six decimals. It serves two live
 * queries over them: an exact coordinate lookup and a substring search on name. Each query is an
 * inner class that keeps its parameters, registers in its own listener list and re-runs its SQL
 * when notified. Every write runs its statements, then notifies both lists so observers of either
 * query re-read.
 */
package com.syriren.makani.store.store

import com.syriren.makani.store.FavoriteCustomLocationQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList

internal class FavoriteCustomLocationQueriesImpl(
  private val database: MakaniDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), FavoriteCustomLocationQueries {

  internal val getQueries: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val getFavoriteCustomLocationsQueries: MutableList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Columns 0, 1 and 2 are latitude, longitude and name. All are read with !!, so a NULL in any of
   * them throws NullPointerException when mapped.
   */
  override fun <T : Any> selectFavoriteCustomLocations(
    searchTerm: String,
    mapper: (
      latitude: Double,
      longitude: Double,
      name: String
    ) -> T
  ): Query<T> = GetFavoriteCustomLocationsQuery(searchTerm) { cursor ->
    mapper(
      cursor.getDouble(0)!!,
      cursor.getDouble(1)!!,
      cursor.getString(2)!!
    )
  }

  /**
   * ROUND(NULL, 6) is NULL, and a comparison with NULL is never true, so a null latitude or
   * longitude yields no rows.
   */
  override fun <T : Any> selectCustomLocation(
    latitude: Double?,
    longitude: Double?,
    mapper: (
      latitude: Double,
      longitude: Double,
      name: String
    ) -> T
  ): Query<T> = GetQuery(latitude, longitude) { cursor ->
    mapper(
      cursor.getDouble(0)!!,
      cursor.getDouble(1)!!,
      cursor.getString(2)!!
    )
  }

  override fun deleteAll() {
    driver.execute(-2072913561, """DELETE FROM favoriteCustomLocation""", 0, null)
    notifyQueries(-2072913561) {
      database.favoriteCustomLocationQueries.getQueries +
        database.favoriteCustomLocationQueries.getFavoriteCustomLocationsQueries
    }
  }

  /**
   * Compares against rounded parameters, so 25.1234567 finds a row stored as 25.123457. A null
   * coordinate matches and deletes nothing.
   */
  override fun deleteCustomLocation(latitude: Double?, longitude: Double?) {
    driver.execute(-505241126, """DELETE FROM favoriteCustomLocation
        |WHERE latitude = ROUND(?, 6) AND longitude = ROUND(?, 6)""".trimMargin(), 2) {
      bindDouble(1, latitude)
      bindDouble(2, longitude)
    }
    notifyQueries(-505241126) {
      database.favoriteCustomLocationQueries.getQueries +
        database.favoriteCustomLocationQueries.getFavoriteCustomLocationsQueries
    }
  }

  override fun insertCustomLocation(
    name: String,
    latitude: Double?,
    longitude: Double?
  ) {
    // Works as an upsert in two steps. The UPDATE renames a row at the same rounded coordinates,
    // then INSERT OR IGNORE adds the row, skipping it when it conflicts with a table constraint.
    // For example, with ("Home", 25.1234567, 55.1), an existing row at 25.123457, 55.1 gets the
    // name Home.
    driver.execute(2063089910, """UPDATE favoriteCustomLocation
        |  SET name = ?, latitude = ROUND(?, 6), longitude = ROUND(?, 6)
        |  WHERE latitude = ROUND(?, 6) AND longitude = ROUND(?, 6)""".trimMargin(), 5) {
      bindString(1, name)
      bindDouble(2, latitude)
      bindDouble(3, longitude)
      bindDouble(4, latitude)
      bindDouble(5, longitude)
    }
    driver.execute(2063089911, """INSERT OR IGNORE INTO favoriteCustomLocation
        |  VALUES (ROUND(?, 6), ROUND(?, 6), ?)""".trimMargin(), 3) {
      bindDouble(1, latitude)
      bindDouble(2, longitude)
      bindString(3, name)
    }
    notifyQueries(-409025915) {
      database.favoriteCustomLocationQueries.getQueries +
        database.favoriteCustomLocationQueries.getFavoriteCustomLocationsQueries
    }
  }

  override fun insertOrIgnoreCustomLocation(
    name: String,
    latitude: Double?,
    longitude: Double?
  ) {
    // There is no UPDATE step, so an existing row at these coordinates is never renamed.
    driver.execute(-1507465379, """INSERT OR IGNORE INTO favoriteCustomLocation
        |  VALUES (ROUND(?, 6), ROUND(?, 6), ?)""".trimMargin(), 3) {
      bindDouble(1, latitude)
      bindDouble(2, longitude)
      bindString(3, name)
    }
    notifyQueries(-1507465379) {
      database.favoriteCustomLocationQueries.getQueries +
        database.favoriteCustomLocationQueries.getFavoriteCustomLocationsQueries
    }
  }

  private inner class GetQuery<out T : Any>(
    public val latitude: Double?,
    public val longitude: Double?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getQueries, mapper) {
    /**
     * latitude and longitude are kept as fields so each re-run after notification binds the same
     * values.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-363047488, """SELECT * FROM favoriteCustomLocation
    |WHERE latitude = ROUND(?, 6) AND longitude = ROUND(?, 6)""".trimMargin(), 2) {
      bindDouble(1, latitude)
      bindDouble(2, longitude)
    }
    override fun toString(): String = "FavoriteCustomLocation.sq:get"
  }

  private inner class GetFavoriteCustomLocationsQuery<out T : Any>(
    public val searchTerm: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getFavoriteCustomLocationsQueries, mapper) {
    /**
     * The term is wrapped in % wildcards, so it matches anywhere in name, and an empty term
     * matches every non-null name. ESCAPE with a backslash makes a backslash in the term turn the
     * following % or _ into a literal; callers must add those backslashes themselves.
     */
    override fun execute(): SqlCursor = driver.executeQuery(395069393, """SELECT *
    |FROM favoriteCustomLocation
    |WHERE name LIKE '%' || ? || '%' ESCAPE '\'""".trimMargin(), 1) {
      bindString(1, searchTerm)
    }
    override fun toString(): String = "FavoriteCustomLocation.sq:getFavoriteCustomLocations"
  }
}
