/*
 * Inserts one keyword row; CategoryStore passes true for Arabic keywords and false for English
 * ones.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.category.CategoryId
import com.squareup.sqldelight.Transacter

public interface CategoryKeywordQueries : Transacter {
  public fun insert(
    categoryId: CategoryId,
    keyword: String,
    enabled: Boolean
  ): Unit
}
