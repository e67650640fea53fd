/*
 * Queries on the category table. selectTags and getByKeyword each come in two forms: one maps the
 * columns through a caller's function and the other returns a generated row type. Both take now as
 * the current time in text form, which CategoryStore builds with InstantTimeAdapter.encode.
 * saveCategories runs deleteAll and insert together to replace the table.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.category.CategoryId
import com.syriren.makani.domain.icon.IconColor
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlin.collections.List
import okhttp3.HttpUrl
import org.threeten.bp.Instant

public interface CategoryQueries : Transacter {
  public fun <T : Any> selectTags(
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
  ): Query<T>

  public fun selectTags(categoryId: CategoryId, now: String): Query<Category>

  public fun <T : Any> getByKeyword(
    keyword: String,
    now: String,
    mapper: (
      id: CategoryId,
      displayName: String,
      color: IconColor,
      icon: HttpUrl
    ) -> T
  ): Query<T>

  public fun getByKeyword(keyword: String, now: String): Query<GetByKeyword>

  public fun insert(category: Category): Unit

  public fun deleteAll(): Unit
}
