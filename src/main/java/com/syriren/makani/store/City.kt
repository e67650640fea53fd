/*
 * Row type for a city with its name, English name and code. Adapter converts the CityId to and
 * from its text column.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.city.CityId
import com.squareup.sqldelight.ColumnAdapter

public data class City(
  public val id: CityId,
  public val name: String,
  public val englishName: String,
  public val code: String
) {
  public override fun toString(): String = """
  |City [
  |  id: $id
  |  name: $name
  |  englishName: $englishName
  |  code: $code
  |]
  """.trimMargin()

  public class Adapter(
    public val idAdapter: ColumnAdapter<CityId, String>
  )
}
