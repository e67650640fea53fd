/*
 * Runs read-only SQL against the poiView view through a SqlDriver and hands each result row to a
 * caller-supplied 22-argument mapper. Each public select method builds a Query. That Query's
 * execute method binds the parameters, and its cursor function decodes columns 0 to 21 through the
 * adapters held by database. Each query kind has its own CopyOnWriteArrayList, passed to the Query
 * constructor, through which that kind's registered queries are reached. Nothing runs until the
 * returned Query is executed; the parameters are stored at construction and bound again on every
 * execution.
 */
package com.syriren.makani.store.store

import com.syriren.makani.domain.city.CityId
import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.PoiTypeId
import com.syriren.makani.domain.poi.Rating
import com.syriren.makani.domain.poi.WorkHours
import com.syriren.makani.store.PoiViewQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.HttpUrl

/**
 * Gets transaction support and createArguments from TransacterImpl on the same driver that runs
 * its queries; database supplies the column adapters used to encode ids and decode typed columns.
 */
internal class PoiViewQueriesImpl(
  val database: MakaniDatabaseImpl,
  val driver: SqlDriver
) : TransacterImpl(driver),
    PoiViewQueries {
  /**
   * The five arguments become bottomLat, topLat, leftLon, rightLon and count in that order. The
   * closure built from mapper and this is passed as the cursor-to-row function, so row decoding
   * for this query is done there.
   */
  public override fun <T : Any> selectInBounds(
    minLatitude: Double,
    maxLatitude: Double,
    minLongitude: Double,
    maxLongitude: Double,
    limit: Long,
    mapper: (
      id: PoiId,
      name: String,
      description: String,
      uri: URI?,
      phone: String,
      email: String,
      makaniAddress: String,
      latitude: Double,
      longitude: Double,
      workingHours: WorkHours?,
      priority: Long,
      poiTypeId: PoiTypeId,
      poiTypeName: String,
      poiTypeColor: IconColor,
      poiTypeIcon: HttpUrl,
      cityId: CityId,
      cityName: String,
      cityEnglishName: String,
      cityCode: String,
      rating: Rating?,
      extra: String?,
      isBookmarked: Boolean,
    ) -> T
  ): Query<T> = GetPoiViewsInBoundsQuery(minLatitude, maxLatitude, minLongitude, maxLongitude, limit,
      PoiViewQueriesImplGetPoiViewsInBoundsClosure(mapper, this))

  /**
   * Both strings are matched as substrings of makaniAddress; row decoding is left to the closure
   * built from mapper and this.
   */
  public override fun <T : Any> selectByAddress(
    buildingNumber: String,
    zipCode: String,
    mapper: (
      id: PoiId,
      name: String,
      description: String,
      uri: URI?,
      phone: String,
      email: String,
      makaniAddress: String,
      latitude: Double,
      longitude: Double,
      workingHours: WorkHours?,
      priority: Long,
      poiTypeId: PoiTypeId,
      poiTypeName: String,
      poiTypeColor: IconColor,
      poiTypeIcon: HttpUrl,
      cityId: CityId,
      cityName: String,
      cityEnglishName: String,
      cityCode: String,
      rating: Rating?,
      extra: String?,
      isBookmarked: Boolean,
    ) -> T
  ): Query<T> = SearchByAddressQuery(buildingNumber, zipCode,
      PoiViewQueriesImplSearchByAddressClosure(mapper, this))

  /**
   * Columns are read by position, so this order must match poiView's column order. A NULL in a
   * column read with !! throws NullPointerException while mapping. Columns 3, 9 and 19 go through
   * their adapters only when non-null, and column 20 is passed through as is. Column 21 becomes
   * true only when it is exactly 1, so 0 or 2 give false.
   */
  public override fun <T : Any> selectById(id: PoiId,
      mapper: (
    id: PoiId,
    name: String,
    description: String,
    uri: URI?,
    phone: String,
    email: String,
    makaniAddress: String,
    latitude: Double,
    longitude: Double,
    workingHours: WorkHours?,
    priority: Long,
    poiTypeId: PoiTypeId,
    poiTypeName: String,
    poiTypeColor: IconColor,
    poiTypeIcon: HttpUrl,
    cityId: CityId,
    cityName: String,
    cityEnglishName: String,
    cityCode: String,
    rating: Rating?,
    extra: String?,
    isBookmarked: Boolean,
  ) -> T): Query<T> = GetPoiViewQuery(id) { cursor ->
    // Maps one poiView row onto the caller's mapper
    mapper(
      database.poiAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)?.let { database.poiAdapter.websiteAdapter.decode(it) },
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getDouble(7)!!,
      cursor.getDouble(8)!!,
      cursor.getString(9)?.let { database.poiAdapter.workHoursAdapter.decode(it) },
      cursor.getLong(10)!!,
      database.poiTypeAdapter.idAdapter.decode(cursor.getString(11)!!),
      cursor.getString(12)!!,
      database.poiTypeAdapter.colorAdapter.decode(cursor.getString(13)!!),
      database.poiTypeAdapter.iconAdapter.decode(cursor.getString(14)!!),
      database.cityAdapter.idAdapter.decode(cursor.getString(15)!!),
      cursor.getString(16)!!,
      cursor.getString(17)!!,
      cursor.getString(18)!!,
      cursor.getString(19)?.let { database.poiAdapter.ratingAdapter.decode(it) },
      cursor.getString(20),
      cursor.getLong(21)!!.let { it == 1L },
    )
  }

  /**
   * The ids are kept by the query and expanded into one bound parameter each on every execution;
   * an empty collection binds no parameters.
   */
  public override fun <T : Any> selectIn(ids: Collection<PoiId>,
      mapper: (
    id: PoiId,
    name: String,
    description: String,
    uri: URI?,
    phone: String,
    email: String,
    makaniAddress: String,
    latitude: Double,
    longitude: Double,
    workingHours: WorkHours?,
    priority: Long,
    poiTypeId: PoiTypeId,
    poiTypeName: String,
    poiTypeColor: IconColor,
    poiTypeIcon: HttpUrl,
    cityId: CityId,
    cityName: String,
    cityEnglishName: String,
    cityCode: String,
    rating: Rating?,
    extra: String?,
    isBookmarked: Boolean,
  ) -> T): Query<T> = GetPoiViewsInQuery(ids, PoiViewQueriesImplGetPoiViewsInClosure(mapper, this))

  /**
   * Builds a plain Query with the SQL inline and registers it with getPoiViewsListeners. Its
   * column mapping matches selectById position for position, so a change to poiView must be made
   * in both lambdas.
   */
  public override fun <T : Any> selectAll(mapper: (
    id: PoiId,
    name: String,
    description: String,
    uri: URI?,
    phone: String,
    email: String,
    makaniAddress: String,
    latitude: Double,
    longitude: Double,
    workingHours: WorkHours?,
    priority: Long,
    poiTypeId: PoiTypeId,
    poiTypeName: String,
    poiTypeColor: IconColor,
    poiTypeIcon: HttpUrl,
    cityId: CityId,
    cityName: String,
    cityEnglishName: String,
    cityCode: String,
    rating: Rating?,
    extra: String?,
    isBookmarked: Boolean,
  ) -> T): Query<T> = Query(-286665597, getPoiViewsListeners, driver, "PoiView.sq", "getPoiViews", "SELECT *\nFROM poiView") { cursor ->
    // Maps one poiView row onto the caller's mapper
    mapper(
      database.poiAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)?.let { database.poiAdapter.websiteAdapter.decode(it) },
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getDouble(7)!!,
      cursor.getDouble(8)!!,
      cursor.getString(9)?.let { database.poiAdapter.workHoursAdapter.decode(it) },
      cursor.getLong(10)!!,
      database.poiTypeAdapter.idAdapter.decode(cursor.getString(11)!!),
      cursor.getString(12)!!,
      database.poiTypeAdapter.colorAdapter.decode(cursor.getString(13)!!),
      database.poiTypeAdapter.iconAdapter.decode(cursor.getString(14)!!),
      database.cityAdapter.idAdapter.decode(cursor.getString(15)!!),
      cursor.getString(16)!!,
      cursor.getString(17)!!,
      cursor.getString(18)!!,
      cursor.getString(19)?.let { database.poiAdapter.ratingAdapter.decode(it) },
      cursor.getString(20),
      cursor.getLong(21)!!.let { it == 1L },
    )
  }

  /**
   * Holds the queries from selectById. This list and the four below are CopyOnWriteArrayLists, so
   * each can be iterated for notification while queries add or remove themselves from other
   * threads.
   */
  val getPoiViewListeners: MutableList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Used only by selectAll.
   */
  val getPoiViewsListeners: MutableList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Shared by every GetPoiViewsInQuery whatever ids it holds, so a notification on this list
   * reaches all of them.
   */
  val getPoiViewsInListeners: MutableList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Backs every GetPoiViewsInBoundsQuery.
   */
  val getPoiViewsInBoundsListeners: MutableList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Backs every SearchByAddressQuery.
   */
  val searchByAddressListeners: MutableList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Stores the box edges and row limit and runs them as a five-parameter statement; the min and
   * max values from selectInBounds arrive here as bottom/top and left/right.
   */
  inner class GetPoiViewsInBoundsQuery<out T : Any>(
    public val bottomLat: Double,
    public val topLat: Double,
    public val leftLon: Double,
    public val rightLon: Double,
    public val count: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getPoiViewsInBoundsListeners, mapper) {
    // BETWEEN is inclusive and needs the lower bound first, so bottomLat above topLat, or leftLon
    // above rightLon, matches no rows. Rows sort by priority descending, and RANDOM() shuffles
    // ties on every execution. For example, with count 2 and priorities 5, 3, 3, the result is the
    // 5 row plus either 3 row. SQLite treats a negative LIMIT as no limit.
    public override fun execute(): SqlCursor = driver.executeQuery(1374733789, """
    |SELECT *
    |FROM poiView
    |WHERE
    |  (latitude BETWEEN ? AND ? AND
    |  longitude BETWEEN ? AND ?) AND
    |  poiTypeId NOT IN ("A", "D", "X", "Q") -- exclude Houses, Residences, Lands and Warehouses
    |ORDER BY priority DESC, RANDOM()
    |LIMIT ?
    """.trimMargin(), 5) {
      // Indexes are 1-based and follow the order of the ? marks: the latitude pair, then the
      // longitude pair, then LIMIT.
      bindDouble(1, bottomLat)
      bindDouble(2, topLat)
      bindDouble(3, leftLon)
      bindDouble(4, rightLon)
      bindLong(5, count)
    }

    // Label naming the .sq file and the query, used when the Query is printed.
    public override fun toString(): String = "PoiView.sq:getPoiViewsInBounds"
  }

  /**
   * Runs a two-term address search and binds both stored terms again on each execution.
   */
  inner class SearchByAddressQuery<out T : Any>(
    public val buildingNumber: String,
    public val zipCode: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(searchByAddressListeners, mapper) {
    /**
     * Each term is wrapped in % wildcards, so it matches anywhere in makaniAddress and the two
     * terms may appear in either order. For example, 12 and 345 also match an address containing
     * 112 and 3456. An empty term matches every address, and % or _ inside a term act as wildcards
     * because the term becomes part of the pattern.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-175426786, """
    |SELECT *
    |FROM poiView
    |WHERE
    |  makaniAddress LIKE '%' || ? || '%'
    |  AND makaniAddress LIKE '%' || ? || '%'
    """.trimMargin(), 2) {
      // Index 1 fills the first LIKE and index 2 the second; both are substring tests, so swapping
      // them returns the same rows.
      bindString(1, buildingNumber)
      bindString(2, zipCode)
    }

    public override fun toString(): String = "PoiView.sq:searchByAddress"
  }

  /**
   * Looks up one row by id; the result is empty when no row has that id.
   */
  inner class GetPoiViewQuery<out T : Any>(
    public val id: PoiId,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getPoiViewListeners, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(1099131376, """
    |SELECT *
    |FROM poiView
    |WHERE id = ?
    """.trimMargin(), 1) {
      // The id is encoded with the same adapter that selectById uses to decode column 0, so the
      // comparison is against the stored text form.
      bindString(1, database.poiAdapter.idAdapter.encode(id))
    }

    public override fun toString(): String = "PoiView.sq:getPoiView"
  }

  /**
   * Its SQL text depends on the size of id, which is read on every execution. If the collection
   * behind id changes after construction, the next run uses the new size and contents.
   */
  inner class GetPoiViewsInQuery<out T : Any>(
    public val id: Collection<PoiId>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getPoiViewsInListeners, mapper) {
    public override fun execute(): SqlCursor {
      // One "?" placeholder per id, e.g. "(?,?,?)"
      val poiIdsIndexes = createArguments(count = id.size)
      // The identifier is null because the SQL text changes with id.size, so one prepared
      // statement cannot serve every call; the parameter count passed is id.size.
      return driver.executeQuery(null, """
      |SELECT *
      |FROM poiView
      |WHERE id IN $poiIdsIndexes
      """.trimMargin(), id.size) {
        // Binds in iteration order starting at index 1, so two ids fill parameters 1 and 2. A
        // duplicate id is bound twice, but IN still returns each matching row once.
        id.forEachIndexed { index, poiId ->
          bindString(index + 1, database.poiAdapter.idAdapter.encode(poiId))
        }
      }
    }

    public override fun toString(): String = "PoiView.sq:getPoiViewsIn"
  }
}
