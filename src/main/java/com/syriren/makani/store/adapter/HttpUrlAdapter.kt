/*
 * Stores an HttpUrl as text. Reading text that is not a valid HTTP URL makes toHttpUrl throw
 * IllegalArgumentException.
 */
package com.syriren.makani.store.adapter

import com.squareup.sqldelight.ColumnAdapter
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

internal object HttpUrlAdapter : ColumnAdapter<HttpUrl, String> {
    override fun encode(value: HttpUrl) = value.toString()

    override fun decode(databaseValue: String) = databaseValue.toHttpUrl()
}
