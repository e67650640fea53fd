/*
 * Row type for a category search hint: a name, a query text, and an optional icon colour and URL.
 * Adapter converts the colour and the URL to and from text.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.icon.IconColor
import com.squareup.sqldelight.ColumnAdapter
import okhttp3.HttpUrl

public data class CategoryHint(
  public val name: String,
  public val query: String,
  public val color: IconColor?,
  public val url: HttpUrl?
) {
  public override fun toString(): String = """
  |CategoryHint [
  |  name: $name
  |  query: $query
  |  color: $color
  |  url: $url
  |]
  """.trimMargin()

  public class Adapter(
    public val colorAdapter: ColumnAdapter<IconColor, String>,
    public val iconAdapter: ColumnAdapter<HttpUrl, String>
  )
}
