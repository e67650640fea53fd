/*
 * Row type for a favourite action on a pin: a unique action id, the pin, the kind of action, an
 * optional name, coordinates and the time of the update. Adapter converts the action id, pin id,
 * action type and update time to text columns. Latitude and longitude stay numeric, and name may
 * be null.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.pin.PinId
import com.syriren.makani.store.favorite.FavoriteActionType
import com.squareup.sqldelight.ColumnAdapter
import java.util.UUID
import org.threeten.bp.Instant

public data class FavoriteAction(
  public val actionId: UUID,
  public val pinId: PinId,
  public val actionType: FavoriteActionType,
  public val name: String?,
  public val latitude: Double,
  public val longitude: Double,
  public val updatedAt: Instant
) {
  public override fun toString(): String = """
  |FavoriteAction [
  |  actionId: $actionId
  |  pinId: $pinId
  |  actionType: $actionType
  |  name: $name
  |  latitude: $latitude
  |  longitude: $longitude
  |  updatedAt: $updatedAt
  |]
  """.trimMargin()

  public class Adapter(
    public val actionIdAdapter: ColumnAdapter<UUID, String>,
    public val pinIdAdapter: ColumnAdapter<PinId, String>,
    public val actionTypeAdapter: ColumnAdapter<FavoriteActionType, String>,
    public val updatedAtAdapter: ColumnAdapter<Instant, String>
  )
}
