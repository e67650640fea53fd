/*
 * Row type linking one keyword to its category. CategoryStore stores true in the flag for Arabic
 * keywords and false for English ones.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.category.CategoryId
import com.squareup.sqldelight.ColumnAdapter

public data class CategoryKeyword(
  public val categoryId: CategoryId,
  public val keyword: String,
  public val isArabic: Boolean
) {
  public override fun toString(): String = """
  |CategoryKeyword [
  |  categoryId: $categoryId
  |  keyword: $keyword
  |  isArabic: $isArabic
  |]
  """.trimMargin()

  public class Adapter(
    public val categoryIdAdapter: ColumnAdapter<CategoryId, String>
  )
}
