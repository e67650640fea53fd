/*
 * Keeps favorites in step between the local store and the remote service. Lookups, removals and
 * observers pass straight to the store, while edits wait there as queued actions. A refresh holds
 * the shared mutex and uploads the queued actions one by one, deleting each after its call
 * returns. It then downloads the server's list and replaces the stored favorites with it. The time
 * of each successful download is saved in the configuration store, and that time decides whether a
 * sync is due.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.domain.favorite.FavorIntent
import com.syriren.makani.domain.favorite.Favorite
import com.syriren.makani.domain.favorite.FavoriteAction
import com.syriren.makani.domain.favorite.FavoriteLocation
import com.syriren.makani.domain.favorite.FavoritePin
import com.syriren.makani.domain.favorite.FavoritesRepository
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.CustomLocation
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.NewPoi
import com.syriren.makani.infrastructure.mappers.toPoi
import com.syriren.makani.network.service.favorite.AddFavoriteRequest
import com.syriren.makani.network.service.favorite.FavoritesService
import com.syriren.makani.network.service.favorite.RemoveFavoriteRequest
import com.syriren.makani.store.FavoritesStore
import com.syriren.makani.store.offline.AppConfigurationStore
import com.syriren.utils.common.Response
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToOne
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.withLock
import org.threeten.bp.Clock
import org.threeten.bp.Duration
import org.threeten.bp.Instant

class FavoritesRepositoryImpl(
    private val favoritesStore: FavoritesStore,
    private val favoritesService: FavoritesService,
    private val configurationStore: AppConfigurationStore,
    private val clock: Clock
) : FavoritesRepository {

    override suspend fun addLocation(l: Location): CustomLocation {
        // The result's flag is true only when the store already holds a custom location for this
        // point.
        val location = favoritesStore.getCustomLocation(l)
        val isLocCustom = location != null
        return CustomLocation(l, isLocCustom)
    }

    override suspend fun removeLocation(l: Location): Boolean {
        return favoritesStore.removeFromFavorites(l)
    }

    override suspend fun applyIntent(intent: FavorIntent): Boolean {
        return favoritesStore.addToFavorites(intent)
    }

    override suspend fun removePoi(id: PoiId): Boolean {
        return favoritesStore.removeFromFavorites(id)
    }

    override fun observeFavoritesAt(location: Location): Flow<FavoriteLocation?> {
        return favoritesStore.observeLocation(location)
    }

    override fun observeByName(searchTerm: String): Flow<List<FavoritePin>> {
        return favoritesStore.observeFavoritePins(searchTerm)
    }

    override fun observeAll(): Flow<Long> {
        // Emits the number of queued actions. The count query runs again whenever its table
        // changes and is mapped on the store's dispatcher.
        return favoritesStore.favoriteActionQueries.getActionsCount().asFlow().mapToOne(favoritesStore.dispatcher)
    }

    override suspend fun syncFavorites(): Boolean{
        val lastUpdated = configurationStore.getLastUpdated()
        // True once a full day has passed since the last download: if that download was saved at
        // 09:00, this is true from 09:00 the next day onward.
        return lastUpdated + Duration.ofDays(1L) <= Instant.now(clock)
    }

    override suspend fun refreshFavorites() {
        // The lock keeps two refreshes from uploading the same queued actions or interleaving
        // their replacements of the list.
        mutex.withLock {
            val deviceId = configurationStore.getDeviceId()

            val offlineStore = favoritesStore.getFavoriteActions()
            // Uploading first lets the fetched list include this device's pending edits.
            synchronizeActions(deviceId, offlineStore)

            val response = favoritesService.getFavorites()
            if (response is Response.Success){
                val favorites = response.value.favorites.map { favoriteResponse ->
                    Favorite(
                        name = favoriteResponse.name,
                        latitude = favoriteResponse.latitude,
                        longitude = favoriteResponse.longitude,
                        poi = favoriteResponse.associatedPlace?.let {
                            NewPoi.toPoi(it)
                        })
                    }

                favoritesStore.replaceFavorites(favorites)
                val lastUpdated = Instant.now(clock)
                // The time is saved only after the replacement succeeds, so a failed fetch leaves
                // a sync still due.
                configurationStore.setLastUpdated(lastUpdated)
            }else if (response is Response.Failure.Http){
                // The status code is kept in the message, for example "Http error 500". Any
                // response outside these three cases leaves the store and the timestamp unchanged.
                throw IllegalStateException("Http error ${response.code}")
            }else if(response is Response.Failure.Network){
                // Actions uploaded before the failure stay removed from the queue.
                throw response.throwable
            }
        }

    }

    // Sends the pending actions, then repeats with any actions queued meanwhile until none remain.
    private tailrec suspend fun synchronizeActions(deviceId: String, favoriteStore: List<FavoriteAction>) {
        // An empty queue ends the recursion.
        if (favoriteStore.isEmpty()) return
        favoriteStore.forEach { action ->
            when(action){
                is FavoriteAction.Add -> {
                    val request = AddFavoriteRequest(
                        favorite = AddFavoriteRequest.Favorite(
                            name = action.name,
                            latitude = action.location.latitude,
                            longitude = action.location.longitude,
                            associatedPlaceId = (action.pinId as? PoiId)?.value
                        ),
                        actionMetadata = AddFavoriteRequest.Metadata(
                            deviceId = deviceId,
                            requestedAt = action.updatedAt
                        )
                    )
                    favoritesService.addFavorite(
                        request
                    )
                }
                is FavoriteAction.Remove -> {
                    val request = RemoveFavoriteRequest(
                        favorite = RemoveFavoriteRequest.Favorite(
                            latitude = action.location.latitude,
                            longitude = action.location.longitude,
                            associatedPlaceId = (action.pinId as? PoiId)?.value
                        ),
                        actionMetadata = RemoveFavoriteRequest.Metadata(
                            deviceId = deviceId,
                            requestedAt = action.updatedAt
                        )
                    )
                    favoritesService.removeFavorite(
                        request
                    )
                }
            }
            // An action is dropped only after its request returns. If a request throws, that
            // action and every one after it stay queued for the next refresh.
            favoritesStore.removeFavoriteAction(action.actionId)
        }
        // Reading the queue again picks up actions added during the uploads. Because this is a
        // tail call, it runs as a loop rather than deeper recursion.
        synchronizeActions(deviceId, favoritesStore.getFavoriteActions())
    }

}
