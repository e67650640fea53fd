/*
 * Maps one row of favorite-action columns to a FavoriteAction, taking the seven values in table
 * column order.
 */
package com.syriren.makani.store.store

import com.syriren.makani.domain.pin.PinId
import com.syriren.makani.store.FavoriteAction
import com.syriren.makani.store.favorite.FavoriteActionType
import org.threeten.bp.Instant
import java.util.UUID

private class FavoriteActionQueriesImplGetAllClosure2 : (@ParameterName(name = "actionId") UUID, @ParameterName(name =
    "pinId") PinId, @ParameterName(name = "actionType") FavoriteActionType, @ParameterName(name =
    "name") String?, @ParameterName(name = "latitude") Double, @ParameterName(name = "longitude") Double, @ParameterName(name =
    "updatedAt") Instant) -> FavoriteAction {
  /**
   * Passes every argument straight to the FavoriteAction constructor in the same order, the same
   * mapping as the lambda in getAll.
   */
  override fun invoke(actionId: UUID, pinId: PinId, actionType: FavoriteActionType, name: String?, latitude: Double, longitude: Double, updatedAt: Instant): FavoriteAction = FavoriteAction(
    actionId,
    pinId,
    actionType,
    name,
    latitude,
    longitude,
    updatedAt
  )
}
