/*
 * Stores a URI as its string form; URI.create throws IllegalArgumentException on malformed text.
 */
package com.syriren.makani.store.adapter

import com.squareup.sqldelight.ColumnAdapter
import java.net.URI

internal object UriAdapter : ColumnAdapter<URI, String> {
    override fun encode(value: URI) = value.toString()

    override fun decode(databaseValue: String) = URI.create(databaseValue)
}
