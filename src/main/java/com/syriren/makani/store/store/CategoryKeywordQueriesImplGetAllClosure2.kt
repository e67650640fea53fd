/*
 * Builds a CategoryKeyword from a category id, keyword and enabled flag, passed to the constructor
 * in that order.
 */
package com.syriren.makani.store.store

import com.syriren.makani.domain.category.CategoryId
import com.syriren.makani.store.CategoryKeyword

internal class CategoryKeywordQueriesImplGetAllClosure2 : Function3<CategoryId, String, Boolean, CategoryKeyword> {
  override operator fun invoke(
    categoryId: CategoryId,
    keyword: String,
    enabled: Boolean
  ): CategoryKeyword = CategoryKeyword(
      categoryId, keyword, enabled
  )
}
