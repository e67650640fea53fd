/*
 * Queries on category hints: selecting the hints for a query text, inserting a hint, updating a
 * hint from its four fields, and a changes query that returns a count.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.icon.IconColor
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import okhttp3.HttpUrl

public interface CategoryHintQueries : Transacter {
  public fun selectByQuery(query: String): Query<CategoryHint>

  public fun changes(): Query<Long>

  public fun insertOrFail(categoryHint: CategoryHint): Unit

  public fun update(
    name: String,
    query: String,
    color: IconColor?,
    iconUrl: HttpUrl?
  ): Unit
}
