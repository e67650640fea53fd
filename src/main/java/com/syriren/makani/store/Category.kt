/*
 * Row type for a search category: Arabic and English names, an optional expiry time, an icon
 * colour and URL, and tags. CategoryStore builds one of these for each downloaded category. The
 * nested Adapter converts the id, expiry, colour, icon URL and tag list, so each of these is
 * stored as text.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.category.CategoryId
import com.syriren.makani.domain.icon.IconColor
import com.squareup.sqldelight.ColumnAdapter
import kotlin.collections.List
import okhttp3.HttpUrl
import org.threeten.bp.Instant

public data class Category(
  public val id: CategoryId,
  public val arabicName: String,
  public val englishName: String,
  public val expirationDate: Instant?,
  public val color: IconColor,
  public val icon: HttpUrl,
  public val tags: List<String>
) {
  public override fun toString(): String = """
  |Category [
  |  id: $id
  |  arabicName: $arabicName
  |  englishName: $englishName
  |  expirationDate: $expirationDate
  |  color: $color
  |  icon: $icon
  |  tags: $tags
  |]
  """.trimMargin()

  public class Adapter(
    public val idAdapter: ColumnAdapter<CategoryId, String>,
    public val expirationDateAdapter: ColumnAdapter<Instant, String>,
    public val colorAdapter: ColumnAdapter<IconColor, String>,
    public val iconAdapter: ColumnAdapter<HttpUrl, String>,
    public val tagsAdapter: ColumnAdapter<List<String>, String>
  )
}
