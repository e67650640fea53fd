/*
 * Builds a CategoryHint from name, query and optional color and icon URL, passing each value
 * straight to the constructor in that order.
 */
package com.syriren.makani.store.store

import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.store.CategoryHint
import okhttp3.HttpUrl

internal class CategoryHintQueriesImplGetAllClosure2 : Function4<String, String, IconColor?, HttpUrl?, CategoryHint> {
  override operator fun invoke(
    name: String,
    query: String,
    color: IconColor?,
    iconUrl: HttpUrl?
  ): CategoryHint = CategoryHint(
      name, query, color, iconUrl
  )
}
