/*
 * Queries on the stored favourite actions. They read all actions, either mapped or as
 * FavoriteAction, count them, insert one, remove one by its action id, and run two argument-free
 * bulk deletes, deleteAll and removeFavorites.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.pin.PinId
import com.syriren.makani.store.favorite.FavoriteActionType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import java.util.UUID
import org.threeten.bp.Instant

public interface FavoriteActionQueries : Transacter {
  public fun <T : Any> selectAllMapped(mapper: (
    actionId: UUID,
    pinId: PinId,
    actionType: FavoriteActionType,
    name: String?,
    latitude: Double,
    longitude: Double,
    updatedAt: Instant
  ) -> T): Query<T>

  public fun getAll(): Query<FavoriteAction>

  public fun getActionsCount(): Query<Long>

  public fun insertFavoriteAction(
    actionId: UUID,
    pinId: PinId,
    actionType: FavoriteActionType,
    name: String?,
    latitude: Double?,
    longitude: Double?,
    updatedAt: Instant
  ): Unit

  public fun removeFavoriteAction(actionId: UUID): Unit

  public fun deleteAll(): Unit

  public fun removeFavorites(): Unit
}
