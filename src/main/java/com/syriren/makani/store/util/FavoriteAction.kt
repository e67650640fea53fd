/*
 * Turns the columns of a stored favourite action into the domain FavoriteAction subtype chosen by
 * its action type.
 */
package com.syriren.makani.store.util

import com.syriren.makani.domain.favorite.FavoriteAction
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.PinId
import com.syriren.makani.store.favorite.FavoriteActionType
import java.util.UUID
import org.threeten.bp.Instant

/**
 * Creates the [FavoriteAction] of a queued favoriteAction row.
 */
fun FavoriteAction.Companion.create(
  actionId: UUID,
  pinId: PinId,
  actionType: FavoriteActionType,
  name: String?,
  latitude: Double,
  longitude: Double,
  updatedAt: Instant
): FavoriteAction = when (actionType) {
  // The when is an expression, so a new FavoriteActionType constant will not compile until it has
  // its own branch.
  FavoriteActionType.Add ->
    FavoriteAction.Add(actionId, pinId, name.orEmpty(), Location(latitude, longitude), updatedAt)
  // Only Add uses the name, and there a null name becomes an empty string.
  FavoriteActionType.Remove ->
    FavoriteAction.Remove(actionId, pinId, Location(latitude, longitude), updatedAt)
}
