/*
 * Row type for a place type: an id, a name, an icon colour and an icon URL. Adapter holds the
 * converters for the id, the colour and the URL, so all three are stored as text columns.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.domain.poi.PoiTypeId
import com.squareup.sqldelight.ColumnAdapter
import okhttp3.HttpUrl

public data class PoiType(
  public val id: PoiTypeId,
  public val name: String,
  public val color: IconColor,
  public val icon: HttpUrl
) {
  public override fun toString(): String = """
  |PoiType [
  |  id: $id
  |  name: $name
  |  color: $color
  |  icon: $icon
  |]
  """.trimMargin()

  public class Adapter(
    public val idAdapter: ColumnAdapter<PoiTypeId, String>,
    public val colorAdapter: ColumnAdapter<IconColor, String>,
    public val iconAdapter: ColumnAdapter<HttpUrl, String>
  )
}
