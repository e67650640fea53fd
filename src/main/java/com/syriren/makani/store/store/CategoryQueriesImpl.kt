/*
 * Runs the SQL of the category table: two observable reads and two writes. Each read has a generic
 * overload that decodes columns through database.categoryAdapter into a mapper, plus a shortcut to
 * Category or GetByKeyword. Each read is an inner Query that keeps its arguments and reruns its
 * SQL when executed. The writes notify both listener lists so that observers re-query.
 */
package com.syriren.makani.store.store

import com.syriren.makani.domain.category.CategoryId
import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.store.Category
import com.syriren.makani.store.CategoryQueries
import com.syriren.makani.store.GetByKeyword
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.collections.List
import okhttp3.HttpUrl
import org.threeten.bp.Instant

internal class CategoryQueriesImpl(
  private val database: MakaniDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), CategoryQueries {
  /**
   * Holds the selectTags queries that currently have listeners; SQLDelight adds a Query here on
   * its first listener and removes it on its last. Copy-on-write lets a notification iterate while
   * another thread changes the list.
   */
  internal val selectTags: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val getByKeyword: MutableList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Despite the name, this returns whole category rows. Columns are read by position 0 to 6, so
   * the table's column order must stay id, arabicName, englishName, expirationDate, color, icon,
   * tags. Only expirationDate may be NULL; a NULL in any other column throws at !!.
   */
  override fun <T : Any> selectTags(
    categoryId: CategoryId,
    now: String,
    mapper: (
      id: CategoryId,
      arabicName: String,
      englishName: String,
      expirationDate: Instant?,
      color: IconColor,
      icon: HttpUrl,
      tags: List<String>
    ) -> T
  ): Query<T> = SelectTagsQuery(categoryId, now) { cursor ->
    mapper(
      database.categoryAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)?.let { database.categoryAdapter.expirationDateAdapter.decode(it) },
      database.categoryAdapter.colorAdapter.decode(cursor.getString(4)!!),
      database.categoryAdapter.iconAdapter.decode(cursor.getString(5)!!),
      database.categoryAdapter.tagsAdapter.decode(cursor.getString(6)!!)
    )
  }

  override fun selectTags(categoryId: CategoryId, now: String): Query<Category> =
      selectTags(categoryId, now) { id, arabicName, englishName, expirationDate, color, icon, tags ->
    Category(
      id,
      arabicName,
      englishName,
      expirationDate,
      color,
      icon,
      tags
    )
  }

  override fun <T : Any> getByKeyword(
    keyword: String,
    now: String,
    mapper: (
      id: CategoryId,
      displayName: String,
      color: IconColor,
      icon: HttpUrl
    ) -> T
  ): Query<T> = GetByKeywordQuery(keyword, now) { cursor ->
    mapper(
      database.categoryAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      database.categoryAdapter.colorAdapter.decode(cursor.getString(2)!!),
      database.categoryAdapter.iconAdapter.decode(cursor.getString(3)!!)
    )
  }

  override fun getByKeyword(keyword: String, now: String): Query<GetByKeyword> =
      getByKeyword(keyword, now) { id, displayName, color, icon ->
    GetByKeyword(
      id,
      displayName,
      color,
      icon
    )
  }

  override fun insert(category: Category) {
    // INSERT OR REPLACE with positional VALUES relies on the same column order as the reads. A row
    // that clashes on a unique key is deleted and replaced.
    driver.execute(-1617593343, """
        |INSERT OR REPLACE INTO category
        |VALUES (?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 7) {
      bindString(1, database.categoryAdapter.idAdapter.encode(category.id))
      bindString(2, category.arabicName)
      bindString(3, category.englishName)
      // A null expirationDate binds NULL, which both reads treat as never expiring.
      bindString(4, category.expirationDate?.let {
          database.categoryAdapter.expirationDateAdapter.encode(it) })
      bindString(5, database.categoryAdapter.colorAdapter.encode(category.color))
      bindString(6, database.categoryAdapter.iconAdapter.encode(category.icon))
      bindString(7, database.categoryAdapter.tagsAdapter.encode(category.tags))
    }
    // Inside a transaction SQLDelight holds these notifications until it commits; outside one,
    // listeners hear at once.
    notifyQueries(-1617593343) {
      database.categoryQueries.selectTags + database.categoryQueries.getByKeyword
    }
  }

  /**
   * Clears only the category table. The categoryKeyword rows stay, but getByKeyword's join finds
   * nothing until categories are inserted again.
   */
  override fun deleteAll() {
    driver.execute(1354208812, "DELETE FROM category", 0)
    notifyQueries(1354208812) {
      database.categoryQueries.selectTags + database.categoryQueries.getByKeyword
    }
  }

  private inner class SelectTagsQuery<out T : Any>(
    @JvmField
    public val categoryId: CategoryId,
    @JvmField
    public val now: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectTags, mapper) {
    /**
     * datetime() keeps only whole seconds, so an expiry in the same second as now already counts
     * as expired. If now is text that datetime() cannot parse, the result is NULL and only rows
     * without an expiry match. The id match ignores ASCII case only.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1946380212, """
    |SELECT *
    |FROM category
    |WHERE id = ? COLLATE NOCASE
    |  AND (expirationDate IS NULL OR datetime(expirationDate) > datetime(?))
    """.trimMargin(), 2) {
      bindString(1, database.categoryAdapter.idAdapter.encode(categoryId))
      bindString(2, now)
    }

    override fun toString(): String = "Category.sq:selectTags"
  }

  private inner class GetByKeywordQuery<out T : Any>(
    @JvmField
    public val keyword: String,
    @JvmField
    public val now: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getByKeyword, mapper) {
    /**
     * This is a prefix match: % is appended to the keyword and backslash is the escape character,
     * so callers must escape %, _ and backslash in user text. GROUP BY gives one row per category
     * however many keywords match. Matching keywords with isArabic 0 and 1 give arabicName;
     * keywords with only 0 give englishName.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1181766052, """
    |SELECT
    |  category.id,
    |  CASE MAX(categoryKeyword.isArabic) WHEN 1 THEN category.arabicName ELSE category.englishName END AS displayName,
    |  category.color,
    |  category.icon
    |FROM category
    |JOIN categoryKeyword ON categoryKeyword.categoryId = category.id
    |WHERE categoryKeyword.keyword LIKE ? || '%' ESCAPE '\'
    |  AND (category.expirationDate IS NULL OR datetime(category.expirationDate) > datetime(?))
    |GROUP BY category.id
    |ORDER BY category.englishName
    """.trimMargin(), 2) {
      bindString(1, keyword)
      bindString(2, now)
    }

    override fun toString(): String = "Category.sq:getByKeyword"
  }
}
