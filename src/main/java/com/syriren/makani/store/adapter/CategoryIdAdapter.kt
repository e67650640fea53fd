/*
 * Stores a CategoryId as its inner string and wraps the string back into a CategoryId on read.
 */
package com.syriren.makani.store.adapter

import com.syriren.makani.domain.category.CategoryId
import com.squareup.sqldelight.ColumnAdapter

internal object CategoryIdAdapter : ColumnAdapter<CategoryId, String> {
    override fun encode(value: CategoryId) = value.value

    override fun decode(databaseValue: String) = CategoryId(databaseValue)
}
