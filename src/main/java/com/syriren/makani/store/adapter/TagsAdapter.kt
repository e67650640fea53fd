/*
 * Joins tags with commas, so [cafe, wifi] becomes cafe,wifi. An empty string reads back as an
 * empty list, not as one empty tag.
 */
package com.syriren.makani.store.adapter

import com.squareup.sqldelight.ColumnAdapter

// A category's tags, comma separated.
internal object TagsAdapter : ColumnAdapter<List<String>, String> {
    override fun encode(value: List<String>) = value.joinToString(separator = ",")

    override fun decode(databaseValue: String) =
        if (databaseValue.isEmpty()) emptyList() else databaseValue.split(',')
}
