/*
 * Row type for a favourite custom location: its coordinates and its name.
 */
package com.syriren.makani.store

public data class FavoriteCustomLocation(
  public val latitude: Double,
  public val longitude: Double,
  public val name: String
) {
  public override fun toString(): String = """
  |FavoriteCustomLocation [
  |  latitude: $latitude
  |  longitude: $longitude
  |  name: $name
  |]
  """.trimMargin()
}
